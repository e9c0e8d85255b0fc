package com.qualeren.sdk.internal;

import android.content.SharedPreferences;

/**
 * One long stored under a key (a time in epoch millis). Absent reads as null; setting null
 * removes the key.
 */
public final class LongPreference {
    public final SharedPreferences sharedPreferences;
    public final String key;

    public LongPreference(SharedPreferences sharedPreferences, String key) {
        this.sharedPreferences = sharedPreferences;
        this.key = key;
    }

    public Long get() {
        return sharedPreferences.contains(key) ? sharedPreferences.getLong(key, 0L) : null;
    }

    public void set(Long value) {
        if (value == null) {
            sharedPreferences.edit().remove(key).apply();
        } else {
            sharedPreferences.edit().putLong(key, value).apply();
        }
    }

    public Long read() {
        return get();
    }

    public Long getValue() {
        return get();
    }

    public void setValue(Long value) {
        set(value);
    }
}
