package com.qualeren.sdk.internal;

public abstract class DefaultTimeout {
    /**
     * Built once at class load and shared by all readers.
     */
    public static final Cd.c_2 TIMEOUT = Cd.c_2.c(10L);
}
