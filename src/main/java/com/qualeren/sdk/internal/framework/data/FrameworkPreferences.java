package com.qualeren.sdk.internal.framework.data;

import android.content.SharedPreferences;

import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's stored settings: the last client config as JSON, the detected user locale, the
 * default search channel override and the sync state of each data set.
 */
public final class FrameworkPreferences {
    public final Moshi moshi;
    public final SharedPreferences sharedPreferences;
    public final StringPreference clientConfig;
    public final StringPreference userLocale;
    public final StringPreference channelOverride;
    /** The partner tag added to outgoing links, when one is stored. */
    public final StringPreference zsb;
    /** Created on first use and kept. */
    public JsonAdapter clientConfigAdapter;
    public JsonAdapter syncPreferenceAdapter;
    public final List listeners = new ArrayList();
    public final PreferenceChangeListener changeListener;
    /** The recent search queries, stored encoded under "recent_searches". */
    public final StringPreference recentsStorage;
    /** Whether private search is on (the search widget's toggle); null while never set. */
    public final BooleanPreference privateSearchOn;
    /** Whether the private search bar's info popup was closed for good; null while never set. */
    public final BooleanPreference privateSearchInfo;
    /** Whether the keyboard last reported night mode (ActionReceiver kind 5), for the search UI. */
    public final java.util.function.Supplier<Boolean> uiDarkModeState = () ->
            (receivers.ActionReceiver.getNightModeState() & android.content.res.Configuration.UI_MODE_NIGHT_MASK)
                    == android.content.res.Configuration.UI_MODE_NIGHT_YES;

    /** The settings file itself (the shop's switches are stored there too). */
    public SharedPreferences getPreferences() {
        return sharedPreferences;
    }

    public FrameworkPreferences(Moshi moshi, SharedPreferences sharedPreferences) {
        this.moshi = moshi;
        this.sharedPreferences = sharedPreferences;
        this.clientConfig = new StringPreference(sharedPreferences, "client_config");
        this.userLocale = new StringPreference(sharedPreferences, "user_locale");
        this.channelOverride = new StringPreference(sharedPreferences, "default_channel_override");
        this.zsb = new StringPreference(sharedPreferences, "zsb");
        this.recentsStorage = new StringPreference(sharedPreferences, "recent_searches");
        this.privateSearchOn = new BooleanPreference(sharedPreferences, "private_search_on");
        this.privateSearchInfo = new BooleanPreference(sharedPreferences, "private_search_info_dismissed");
        this.changeListener = new PreferenceChangeListener(this);
        sharedPreferences.registerOnSharedPreferenceChangeListener(changeListener);
    }

    /** The stored client config, or null when none is stored or it no longer parses. */
    public ApiClientConfig getApiClientConfig() {
        String json = clientConfig.get();
        if (json == null) {
            return null;
        }
        if (clientConfigAdapter == null) {
            clientConfigAdapter = moshi.adapter(ApiClientConfig.class);
        }
        try {
            return (ApiClientConfig) clientConfigAdapter.fromJson(json);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public String getDefaultChannelOverride() {
        return channelOverride.get();
    }

    /** The sync state stored under key, or null when none is stored or it no longer parses. */
    public SyncPreference getSyncPreference(String key) {
        String json = sharedPreferences.getString(key, null);
        if (json == null) {
            return null;
        }
        if (syncPreferenceAdapter == null) {
            syncPreferenceAdapter = moshi.adapter(SyncPreference.class);
        }
        try {
            return (SyncPreference) syncPreferenceAdapter.fromJson(json);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** Removes every stored setting (client config, locale, channel override, sync states). */
    public void clearStoredPreferences() {
        sharedPreferences.edit().clear().apply();
    }
}
