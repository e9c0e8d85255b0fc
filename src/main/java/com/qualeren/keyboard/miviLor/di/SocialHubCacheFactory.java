/*
 * Builds a SocialHubCache over the hub database and shared preferences, with the system clock as
 * its time source.
 */
package com.qualeren.keyboard.miviLor.di;

import android.content.SharedPreferences;

import cache.SocialHubCache;
import com.qualeren.keyboard.miviLor.internal.data.MiviLorDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

/** The social feed's items cache (the hub's piece of the merged app/di2/ComponentProvider, kind 11). */
public final class SocialHubCacheFactory implements Factory<SocialHubCache> {
    private final Provider preferencesProvider;
    private final Provider databaseProvider;

    public SocialHubCacheFactory(Provider preferencesProvider, Provider databaseProvider) {
        this.preferencesProvider = preferencesProvider;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public SocialHubCache get() {
        // The database comes first in the constructor, though the preferences come first here. The
        // clock is passed as a method reference, so the cache reads the current time at each call,
        // not a fixed value.
        return new SocialHubCache((MiviLorDatabase) this.databaseProvider.get(), (SharedPreferences) this.preferencesProvider.get(), System::currentTimeMillis);
    }
}
