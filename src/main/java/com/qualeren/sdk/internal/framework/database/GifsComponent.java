package com.qualeren.sdk.internal.framework.database;

import javax.inject.Provider;

/**
 * The GIF feature's graph: the client key, the GIF API and the GIF sdk providers, filled in by
 * MochaSdk.start.
 */
public final class GifsComponent {
    public Provider clientKey;
    public Provider api;
    public Provider sdk;
}
