/*
 * Builds a MiviLorRepositoryFactory from filter parameters and the social hub cache at each get().
 */
package com.qualeren.keyboard.miviLor.di;

import app.social.filters.FilterParams;
import app.social.filters.MiviLorRepositoryFactory;
import cache.SocialHubCache;
import dagger.internal.Factory;
import javax.inject.Provider;

/** The feed client's settings with the items cache (the hub's piece of the merged app/core/ServiceFactory, id 4). */
public final class MiviLorRepositoryFactoryProvider implements Factory<MiviLorRepositoryFactory> {
    private final Provider cacheProvider;
    private final Provider settingsProvider;

    public MiviLorRepositoryFactoryProvider(Provider cacheProvider, Provider settingsProvider) {
        this.cacheProvider = cacheProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public MiviLorRepositoryFactory get() {
        // The constructor takes the settings first and the cache second, the reverse of this
        // class's constructor order, so each provider must stay in its matching slot.
        return new MiviLorRepositoryFactory((FilterParams) this.settingsProvider.get(), (SocialHubCache) this.cacheProvider.get());
    }
}
