/*
 * Supplies SDK dependencies as no-argument functions that are meant to be wrapped in Lazy. The
 * type picks what invoke returns: CORE gives the default dispatcher and NETWORK the IO dispatcher.
 * DATABASE gives the GeoSerializerHolder instance, and MODULES or any other type gives a new
 * SdkDependencies.
 */
package com.qualeren.sdk.di;

import coroutines.Dispatchers;

import scopes.GeoSerializerHolder;

import scheduling.Dispatcher;

import functions.Function0;

import jvm.Lambda;

public final class DependencyProvider extends Lambda implements Function0 {
    public static final DependencyProvider CORE = new DependencyProvider(0, 0);
    public static final DependencyProvider NETWORK = new DependencyProvider(0, 1);
    public static final DependencyProvider DATABASE = new DependencyProvider(0, 2);
    public static final DependencyProvider MODULES = new DependencyProvider(0, 3);
    public final int type;

    public DependencyProvider(int arity, int type) {
        super(arity);
        this.type = type;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        if (i == 0) {
            return Dispatchers.Default;
        }
        if (i == 1) {
            return Dispatchers.IO;
        }
        if (i == 2) {
            Dispatcher defaultDispatcher = Dispatchers.Default;
            return GeoSerializerHolder.instance;
        }
        // Each call builds a new instance; only the Lazy wrapping a provider keeps a single one.
        return new SdkDependencies();
    }
}
