/*
 * Keeps a value that is valid only while a ThemesFragment has a view. The constructor hooks a
 * ClearOnCreateObserver into the fragment's lifecycle, and that observer arranges for the value to
 * be nulled each time a view is destroyed.
 */
package com.calsara.keyboard.features.mainApp.themes.themes;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class AutoClearedValue<T> {
    public T value;
    public final ThemesFragment fragment;

    public AutoClearedValue(ThemesFragment fragment) {
        this.fragment = fragment;
        fragment.getLifecycle().addObserver(new ClearOnCreateObserver(this));
    }

    public final T getValue(Fragment thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(property, "property");
        T obj = this.value;
        if (obj != null) {
            return obj;
        }
        // Reached before any setValue, or after a view was destroyed and the value cleared.
        throw new IllegalStateException("should never call auto-cleared-value get when it might not be available");
    }

    public final void setValue(Fragment thisRef, KProperty<?> property, T value) {
        Intrinsics.checkNotNullParameter(property, "property");
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }
}
