package com.qualeren.sdk.internal.framework.di;

import app.di3.BrowserComponentDependencies;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

/**
 * Dagger's factories of the framework bindings taken from one source object (the app component
 * the framework depends on, or the tracking module), merged into one class: kind picks what get()
 * returns.
 */
public final class ServiceWrapper implements Provider {
    public final Object source;
    public final int kind;

    public ServiceWrapper(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 9:
                // The application context of the app component.
                return ((BrowserComponentDependencies) source).context;
            case 10:
                // The stream on which a finished sync tells the quick links to reload.
                return PublishSubject.create();
            default:
                throw new IllegalArgumentException("no binding of kind " + kind);
        }
    }
}
