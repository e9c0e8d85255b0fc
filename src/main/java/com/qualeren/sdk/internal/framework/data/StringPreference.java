/*
 * Wraps one SharedPreferences key: get reads it with null for an absent key, set writes or removes
 * it, and getValue and setValue forward to them so Kotlin code sees a value property.
 */
package com.qualeren.sdk.internal.framework.data;

import android.content.SharedPreferences;

/**
 * One string stored under a key. Setting null removes the key.
 */
public final class StringPreference {
    public final SharedPreferences sharedPreferences;
    public final String key;

    public StringPreference(SharedPreferences sharedPreferences, String key) {
        this.sharedPreferences = sharedPreferences;
        this.key = key;
    }

    public String get() {
        return sharedPreferences.getString(key, null);
    }

    public void set(String value) {
        if (value == null) {
            // apply updates the in-memory value at once and writes to disk later, so a get right
            // after set already sees the change.
            sharedPreferences.edit().remove(key).apply();
        } else {
            sharedPreferences.edit().putString(key, value).apply();
        }
    }

    public String getValue() {
        return get();
    }

    public void setValue(String value) {
        set(value);
    }
}
