/*
 * Constructs a new MiviLorView from five provided parts: the context, the views handler, the theme
 * styles, the filter adapter factory and a lifecycle owner. Each provider is asked again at every
 * call.
 */
package com.qualeren.keyboard.miviLor.di;

import android.content.Context;

import app.keyboard.core.LifecycleOwner;
import app.keyboard.core.ViewsHandler;
import app.social.filters.FilterAdapterFactory;
import app.social.filters.MiviLorView;
import app.social.filters.ThemeStyles;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * A new social hub view at each get() (the presenter takes one at each attach; the hub's piece of
 * the merged SDK SwitchingProvider, state 2, without the video players).
 */
public final class MiviLorViewFactory implements Factory<MiviLorView> {
    private final Provider contextProvider;
    private final Provider viewsHandlerProvider;
    private final Provider stylesProvider;
    private final Provider filterAdapterFactoryProvider;
    private final Provider lifecycleOwnerProvider;

    public MiviLorViewFactory(Provider contextProvider, Provider viewsHandlerProvider, Provider stylesProvider, Provider filterAdapterFactoryProvider, Provider lifecycleOwnerProvider) {
        this.contextProvider = contextProvider;
        this.viewsHandlerProvider = viewsHandlerProvider;
        this.stylesProvider = stylesProvider;
        this.filterAdapterFactoryProvider = filterAdapterFactoryProvider;
        this.lifecycleOwnerProvider = lifecycleOwnerProvider;
    }

    @Override
    public MiviLorView get() {
        // Since each call asks filterAdapterFactoryProvider again, a view gets whatever factory
        // that provider returns at that moment. The casts throw ClassCastException if a provider
        // yields another type, and the argument order must match MiviLorView's constructor.
        return new MiviLorView((Context) this.contextProvider.get(), (ViewsHandler) this.viewsHandlerProvider.get(), (ThemeStyles) this.stylesProvider.get(), (FilterAdapterFactory) this.filterAdapterFactoryProvider.get(), (LifecycleOwner) this.lifecycleOwnerProvider.get());
    }
}
