package com.qualeren.sdk.internal.framework.data;

/**
 * The data sync's Dagger module. The sync component passes it to the factories of its data APIs
 * (kind 2); it holds no state of its own.
 */
public final class DataModule {
    public final int kind;

    public DataModule(int kind) {
        this.kind = kind;
    }
}
