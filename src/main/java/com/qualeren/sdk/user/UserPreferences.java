/*
 * Opens the app-private SharedPreferences file "user-preferences" and keeps it together with the
 * analytics and LocaleTracker instances passed in, so callers reach all three through one object.
 */
package com.qualeren.sdk.user;

import app.analytics.Analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.qualeren.sdk.internal.framework.data.LocaleTracker;

public final class UserPreferences {
    public final Analytics analytics;
    public final LocaleTracker localeDetector;
    public final SharedPreferences preferences;

    public UserPreferences(Context context, Analytics analytics, LocaleTracker localeDetector) {
        this.analytics = analytics;
        this.localeDetector = localeDetector;
        // MODE_PRIVATE keeps the file readable only by this app.
        SharedPreferences sharedPreferences = context.getSharedPreferences("user-preferences", Context.MODE_PRIVATE);
        preferences = sharedPreferences;
    }
}
