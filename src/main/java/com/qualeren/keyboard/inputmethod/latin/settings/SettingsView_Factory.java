package com.qualeren.keyboard.inputmethod.latin.settings;

import android.content.Context;

import app.keyboard.KeyboardBackground;

import factory.Provider;

import inject.DelegateProvider;
import inject.LazyProvider;

import app.keyboard.core.Editor;
import keyboard.KeyboardLifecycle;
import keyboard.ViewsHandler;

import app.core.LinkOpener;

/**
 * Builds a new SettingsView on every get(). Nothing is cached, so each call resolves all six
 * providers again.
 */
public final class SettingsView_Factory implements Provider {
    public final DelegateProvider contextProvider;

    public final LazyProvider dataStoreProvider;

    public final LazyProvider keyboardProvider;

    public final LazyProvider textServiceProvider;

    public final DelegateProvider userPrefsProvider;

    public final Provider analyticsProvider;

    public SettingsView_Factory(DelegateProvider contextProvider,
        LazyProvider dataStoreProvider, LazyProvider keyboardProvider,
        LazyProvider textServiceProvider, DelegateProvider userPrefsProvider,
        Provider analyticsProvider) {
        this.contextProvider = contextProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.keyboardProvider = keyboardProvider;
        this.textServiceProvider = textServiceProvider;
        this.userPrefsProvider = userPrefsProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public final Object get() {
        // Field names do not match what they supply. dataStoreProvider yields the ViewsHandler,
        // keyboardProvider the Editor, textServiceProvider the KeyboardLifecycle,
        // userPrefsProvider the LinkOpener and analyticsProvider the KeyboardBackground. A
        // provider of another type fails here with ClassCastException.
        Context context = (Context) contextProvider.get();
        ViewsHandler viewsHandler = (ViewsHandler) dataStoreProvider.get();
        Editor editor = (Editor) keyboardProvider.get();
        KeyboardLifecycle keyboardLifecycle = (KeyboardLifecycle) textServiceProvider.get();
        LinkOpener linkOpener = (LinkOpener) userPrefsProvider.get();
        KeyboardBackground keyboardBackground = (KeyboardBackground) analyticsProvider.get();
        return new SettingsView(context, viewsHandler, editor, keyboardLifecycle, linkOpener, keyboardBackground);
    }
}
