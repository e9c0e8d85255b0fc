package com.qualeren.sdk.internal.di.module;

/**
 * The SDK's internal Dagger module (the repositories and search components): kind tells which
 * component it belongs to; its bindings are made by the factories that take it as their owner.
 */
public final class InternalModule {
    public final int kind;

    public InternalModule(int kind) {
        this.kind = kind;
    }
}
