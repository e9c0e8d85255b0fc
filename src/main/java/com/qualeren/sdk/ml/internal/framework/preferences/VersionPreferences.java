package com.qualeren.sdk.ml.internal.framework.preferences;

import android.content.SharedPreferences;

/**
 * Class that retrieves responses from passed SharedPreferences.
 */
public final class VersionPreferences {
    public final SharedPreferences prefs;

    public VersionPreferences(SharedPreferences prefs) {
        this.prefs = prefs;
    }
    /**
     * Retrieves the version from SharedPreferences.
     */
    public final String getVersion(String path) {
        // Looks up key path + "-version", for example "model" becomes "model-version". Returns
        // null when the key is absent.
        return prefs.getString(path.concat("-version"), null);
    }
}
