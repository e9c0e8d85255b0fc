package com.qualeren.sdk.internal.framework.di;

import android.content.Context;

import com.qualeren.sdk.internal.framework.data.ClientConfigHolder;
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences;
import com.qualeren.sdk.internal.framework.data.LocaleTracker;

import javax.inject.Provider;

/**
 * Dagger's factory of the client config loader: the stored config read through the preferences,
 * for the campaign the SDK was started with and the locale the tracker detects.
 */
public final class DataSourceFactory implements Provider {
    public final Provider contextProvider;
    public final Provider preferencesProvider;
    public final Provider campaignIdProvider;
    public final Provider localeProvider;

    public DataSourceFactory(Provider contextProvider, Provider preferencesProvider, Provider campaignIdProvider, Provider localeProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.campaignIdProvider = campaignIdProvider;
        this.localeProvider = localeProvider;
    }

    @Override
    public Object get() {
        return new ClientConfigHolder((Context) contextProvider.get(), (FrameworkPreferences) preferencesProvider.get(),
                (String) campaignIdProvider.get(), (LocaleTracker) localeProvider.get());
    }
}
