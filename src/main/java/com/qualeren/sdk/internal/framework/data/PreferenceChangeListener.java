/*
 * Forwards each non-null changed SharedPreferences key to every StringCallback in the preferences'
 * listeners collection, in iteration order. A null key is ignored and notifies no callback.
 */
package com.qualeren.sdk.internal.framework.data;

import android.content.SharedPreferences;

import java.util.Iterator;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final FrameworkPreferences preferences;

    public PreferenceChangeListener(FrameworkPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key != null) {
            Iterator it = this.preferences.listeners.iterator();
            while (it.hasNext()) {
                ((StringCallback) it.next()).onValue(key);
            }
        }
    }
}
