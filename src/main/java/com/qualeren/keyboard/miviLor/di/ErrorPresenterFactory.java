/*
 * Builds a new ErrorPresenter from a toast presenter and an app context holder at each get().
 */
package com.qualeren.keyboard.miviLor.di;

import app.core.ToastPresenter;
import app.errorhandling.AppContextHolder;
import app.errorhandling.ErrorPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/** The social hub's error presenter (the hub's piece of the merged app/theme/picker/PresenterFactory, kind 1). */
public final class ErrorPresenterFactory implements Factory<ErrorPresenter> {
    private final Provider toastPresenterProvider;
    private final Provider appContextHolderProvider;

    public ErrorPresenterFactory(Provider toastPresenterProvider, Provider appContextHolderProvider) {
        this.toastPresenterProvider = toastPresenterProvider;
        this.appContextHolderProvider = appContextHolderProvider;
    }

    @Override
    public ErrorPresenter get() {
        // Both providers are asked again at every call, and their values are cast here, so a
        // provider of the wrong type fails only at this line.
        return new ErrorPresenter((ToastPresenter) this.toastPresenterProvider.get(), (AppContextHolder) this.appContextHolderProvider.get());
    }
}
