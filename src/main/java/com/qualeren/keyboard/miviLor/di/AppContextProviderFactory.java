package com.qualeren.keyboard.miviLor.di;

import android.content.Context;

import app.core.AppContextProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The hub's relative-date source: the context for the strings and the clock (the hub's piece of
 * the merged app/core/ServiceFactory, id 0).
 */
public final class AppContextProviderFactory implements Factory<AppContextProvider> {
    private final Provider contextProvider;
    private final Factory clockProvider;

    public AppContextProviderFactory(Provider contextProvider, Factory clockProvider) {
        this.contextProvider = contextProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public AppContextProvider get() {
        return new AppContextProvider((Context) this.contextProvider.get(), this.clockProvider);
    }
}
