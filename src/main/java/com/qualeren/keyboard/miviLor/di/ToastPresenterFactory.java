/*
 * Builds a new ToastPresenter on each get() from a Context provider and a Handler provider, read
 * in that order, with nothing cached.
 */
package com.qualeren.keyboard.miviLor.di;

import android.content.Context;
import android.os.Handler;

import app.core.ToastPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/** The social hub's toast presenter (the hub's piece of the merged app/core/ModuleFactory, kind 1). */
public final class ToastPresenterFactory implements Factory<ToastPresenter> {
    private final Provider contextProvider;
    private final Provider handlerProvider;

    public ToastPresenterFactory(Provider contextProvider, Provider handlerProvider) {
        this.contextProvider = contextProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public ToastPresenter get() {
        // The providers are raw, so these casts decide the types; a wrong value throws
        // ClassCastException here.
        return new ToastPresenter((Context) this.contextProvider.get(), (Handler) this.handlerProvider.get());
    }
}
