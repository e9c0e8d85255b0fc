/*
 * Builds a new ThemeStyles on each get() from three untyped providers, read in the order
 * BrowserTabsStore, StyleSheet, Context. Each value is cast to its expected type when read, so a
 * provider of another type fails with ClassCastException at get() rather than when the factory is
 * made.
 */
package com.qualeren.keyboard.miviLor.di;

import android.content.Context;

import app.keyboard.theme.BrowserTabsStore;
import app.social.filters.ThemeStyles;
import dagger.internal.Factory;
import javax.inject.Provider;
import theme.StyleSheet;

/** The social hub's theme styles (the hub's piece of the merged app/di2/ComponentProvider, kind 12). */
public final class ThemeStylesFactory implements Factory<ThemeStyles> {
    private final Provider repositoryProvider;
    private final Provider styleSheetProvider;
    private final Provider contextProvider;

    public ThemeStylesFactory(Provider repositoryProvider, Provider styleSheetProvider, Provider contextProvider) {
        this.repositoryProvider = repositoryProvider;
        this.styleSheetProvider = styleSheetProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public ThemeStyles get() {
        // Nothing is cached here, so every call reads all three providers again and returns a
        // fresh instance.
        return new ThemeStyles((BrowserTabsStore) this.repositoryProvider.get(), (StyleSheet) this.styleSheetProvider.get(), (Context) this.contextProvider.get());
    }
}
