package com.qualeren.sdk.internal;

public final class NetworkDefaults {
    /**
     * Both values are fixed per instance, and nothing here changes them.
     */
    public final int maxRetries = 10;
    public final Cd.c_2 timeout;

    public NetworkDefaults() {
        Cd.c_2 hours = Cd.c_2.b(24L);
        this.timeout = hours;
    }
}
