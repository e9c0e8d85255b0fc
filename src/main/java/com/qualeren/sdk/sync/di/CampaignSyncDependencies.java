package com.qualeren.sdk.sync.di;

import javax.inject.Provider;

/**
 * The providers a data set's sync helper is made from (held by CampaignSyncFactory): the context,
 * the settings, the data API, the ref/object API and the client config.
 */
public final class CampaignSyncDependencies {
    public final Provider contextProvider;
    public final Provider preferencesProvider;
    public final Provider syncDataApiProvider;
    public final Provider syncDiffApiProvider;
    public final Provider clientConfigLoaderProvider;

    public CampaignSyncDependencies(Provider contextProvider, Provider preferencesProvider, Provider syncDataApiProvider,
            Provider syncDiffApiProvider, Provider clientConfigLoaderProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.syncDataApiProvider = syncDataApiProvider;
        this.syncDiffApiProvider = syncDiffApiProvider;
        this.clientConfigLoaderProvider = clientConfigLoaderProvider;
    }
}
