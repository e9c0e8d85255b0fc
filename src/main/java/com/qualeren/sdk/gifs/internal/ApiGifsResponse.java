package com.qualeren.sdk.gifs.internal;

import java.util.List;

/**
 * Body of the featured and search calls of the GIF API.
 */
public final class ApiGifsResponse {
    public List<ApiGif> results;
    public String next;
}
