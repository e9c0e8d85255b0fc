/*
 * Supplies a FilterAdapterFactory built from bar styles, theme styles and a context, asking each
 * of its three providers anew at every get().
 */
package com.qualeren.keyboard.miviLor.di;

import android.content.Context;

import app.social.filters.FilterAdapterFactory;
import app.social.filters.ThemeStyles;
import dagger.internal.Factory;
import javax.inject.Provider;
import stylesheets.AbcBarStyles;

/** The filter bar's adapter factory (the hub's piece of the merged app/di2/ComponentProvider, kind 10). */
public final class FilterAdapterFactoryProvider implements Factory<FilterAdapterFactory> {
    private final Provider abcBarStylesProvider;
    private final Provider stylesProvider;
    private final Provider contextProvider;

    public FilterAdapterFactoryProvider(Provider abcBarStylesProvider, Provider stylesProvider, Provider contextProvider) {
        this.abcBarStylesProvider = abcBarStylesProvider;
        this.stylesProvider = stylesProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public FilterAdapterFactory get() {
        // The order follows the constructor: abcBarStylesProvider's value is cast to AbcBarStyles,
        // stylesProvider's to ThemeStyles and contextProvider's to Context. A provider of another
        // type throws ClassCastException here.
        return new FilterAdapterFactory((AbcBarStyles) this.abcBarStylesProvider.get(), (ThemeStyles) this.stylesProvider.get(), (Context) this.contextProvider.get());
    }
}
