/*
 * A provider that builds a new SettingsView on each get call from six injected providers. The
 * fields map to constructor arguments by position, not by name: dataStoreProvider yields the
 * ViewsHandler, keyboardProvider the Editor, textServiceProvider the LifecycleOwner,
 * userPrefsProvider the LinkOpener and analyticsProvider the KeyboardBackground. Each cast throws
 * if a provider returns a different type.
 */
package com.qualeren.keyboard.inputmethod.latin.settings;

import android.content.Context;

import app.keyboard.KeyboardBackground;

import javax.inject.Provider;

import app.keyboard.core.Editor;
import app.keyboard.core.LifecycleOwner;
import app.keyboard.core.ViewsHandler;

import app.core.LinkOpener;

public final class SettingsView_Factory implements Provider {
    public final Provider contextProvider;

    public final Provider dataStoreProvider;

    public final Provider keyboardProvider;

    public final Provider textServiceProvider;

    public final Provider userPrefsProvider;

    public final Provider analyticsProvider;

    public SettingsView_Factory(Provider contextProvider,
        Provider dataStoreProvider, Provider keyboardProvider,
        Provider textServiceProvider, Provider userPrefsProvider,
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
        Context context = (Context) contextProvider.get();
        ViewsHandler viewsHandler = (ViewsHandler) dataStoreProvider.get();
        Editor editor = (Editor) keyboardProvider.get();
        LifecycleOwner keyboardLifecycle = (LifecycleOwner) textServiceProvider.get();
        LinkOpener linkOpener = (LinkOpener) userPrefsProvider.get();
        KeyboardBackground keyboardBackground = (KeyboardBackground) analyticsProvider.get();
        return new SettingsView(context, viewsHandler, editor, keyboardLifecycle, linkOpener, keyboardBackground);
    }
}
