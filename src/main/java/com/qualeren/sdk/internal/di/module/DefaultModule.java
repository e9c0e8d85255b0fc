package com.qualeren.sdk.internal.di.module;

import com.qualeren.sdk.internal.framework.data.EventSubjectHolder;

import javax.inject.Provider;

/**
 * Dagger's factory of the SDK's content update stream (a binding with no dependencies): kind 3
 * builds a new EventSubjectHolder on each get() (the graph memoises it).
 */
public final class DefaultModule implements Provider {
    public final int kind;

    public DefaultModule(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        if (kind == 3) {
            return new EventSubjectHolder();
        }
        throw new IllegalArgumentException("no binding of kind " + kind);
    }
}
