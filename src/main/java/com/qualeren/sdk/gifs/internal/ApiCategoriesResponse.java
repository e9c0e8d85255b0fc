/*
 * Moshi model of the GIF API's categories reply, renaming its JSON keys onto Java fields.
 */
package com.qualeren.sdk.gifs.internal;

import com.squareup.moshi.Json;
import java.util.Collections;
import java.util.List;

/**
 * Body of the categories call of the GIF API.
 */
public final class ApiCategoriesResponse {
    /**
     * A reply without a "tags" key leaves this empty list in place.
     */
    @Json(name = "tags")
    public List<ApiTag> categories = Collections.emptyList();

    public static final class ApiTag {
        public String path;
        @Json(name = "searchterm")
        public String searchTerm;
        @Json(name = "image")
        public String imageUrl;
    }
}
