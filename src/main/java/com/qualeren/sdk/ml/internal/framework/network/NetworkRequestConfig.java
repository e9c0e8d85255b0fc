package com.qualeren.sdk.ml.internal.framework.network;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Represents the config for a network request.
 * Class attributes:
 * network user agent
 * headers
 */
public final class NetworkRequestConfig {

    public final NetworkUserAgent networkUserAgent;
    public final List headers;
    /**
     * The constructor never sets this field, so it stays null until assigned.
     */
    public String userAgent;

    public NetworkRequestConfig(NetworkUserAgent networkUserAgent, List headers) {
        Intrinsics.checkNotNullParameter(networkUserAgent, "networkUserAgent");
        this.networkUserAgent = networkUserAgent;
        // headers is not null-checked and may be null.
        this.headers = headers;
    }
}
