package com.qualeren.sdk.sync.di;

import factories.IndexedFactory;

import dagger.DoubleCheck;
import dagger.InstanceFactory;
import dagger.Provider;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.qualeren.sdk.events.di.ServiceProvider;
import app.di.ModuleProvider;
import com.qualeren.sdk.internal.framework.api.ApiMarker;
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder;
import com.qualeren.sdk.internal.framework.data.FrameworkHelper;
import com.qualeren.sdk.internal.framework.data.FrameworkModule;
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences;
import com.qualeren.sdk.internal.framework.data.LocaleTracker;
import com.qualeren.sdk.internal.framework.database.DatabaseFactory;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider;
import com.qualeren.sdk.internal.framework.di.ProviderFactory;
import com.qualeren.sdk.internal.framework.workers.WorkManagerProvider;
import com.qualeren.sdk.sync.SyncDatabaseUtils;

import store.DataStore;

import analytics.AnalyticsTracker;

import switching.SwitchingFactory;

import app.chat.ApiModuleProvider;

import app.messages.storage.MessageDatabaseHolder;

import io.reactivex.subjects.PublishSubject;

// Wires the sync module's dependencies into instance factories and cached providers.
public final class SyncComponentGraph {
    public final DataStore dataStore;
    public final PublishSubject eventSubject;
    public final DatabaseProvider databaseProvider;
    public final ClientConfigHolder clientConfigHolder;
    public final AnalyticsTracker analyticsTracker;
    public final FrameworkPreferences preferences;
    public final LocaleTracker localeTracker;
    public final InstanceFactory preferencesFactory;
    public final InstanceFactory databaseProviderFactory;
    public final InstanceFactory frameworkHelperFactory;
    public final InstanceFactory workManagerProviderFactory;
    public final InstanceFactory clientConfigHolderFactory;
    public final ProviderFactory clientConfigProvider;
    public final Provider switchingProvider;
    public final Provider indexedProvider;
    public final InstanceFactory contextFactory;
    public final Provider contextBoundProvider;
    public final Provider lifecycleServiceProvider;
    public final Provider databaseFactoryProvider;
    public final Provider moduleProvider;
    public final InstanceFactory apiMarkerFactory;
    public final InstanceFactory dataStoreFactory;
    public final InstanceFactory stringValueFactory;
    public final Provider syncDiffApiProvider;
    public final Provider syncDataApiProvider;
    public final InstanceFactory campaignSyncFactory;
    public final Provider syncDatabaseUtilsProvider;

    /**
     * Fields are built in dependency order. Each factory must exist before any provider that takes
     * it, so moving a line above its inputs passes null into that provider.
     */
    public SyncComponentGraph(FrameworkModule module, Context context, DataStore dataStore, DatabaseProvider databaseProvider,
            ClientConfigHolder clientConfigHolder, FrameworkHelper frameworkHelper, FrameworkPreferences preferences, ApiMarker apiMarker,
            WorkManagerProvider workManagerProvider, LocaleTracker localeTracker, String stringValue, PublishSubject eventSubject,
            AnalyticsTracker analyticsTracker, LifecycleOwner lifecycleOwner) {
        this.dataStore = dataStore;
        this.eventSubject = eventSubject;
        this.databaseProvider = databaseProvider;
        this.clientConfigHolder = clientConfigHolder;
        this.analyticsTracker = analyticsTracker;
        this.preferences = preferences;
        this.localeTracker = localeTracker;
        // These wrap instances that are already built, so get() hands back the object passed in.
        preferencesFactory = InstanceFactory.create(preferences);
        databaseProviderFactory = InstanceFactory.create(databaseProvider);
        frameworkHelperFactory = InstanceFactory.create(frameworkHelper);
        workManagerProviderFactory = InstanceFactory.create(workManagerProvider);
        clientConfigHolderFactory = InstanceFactory.create(clientConfigHolder);
        // Not wrapped in DoubleCheck, so its results are not cached at this level.
        clientConfigProvider = new ProviderFactory(preferencesFactory, clientConfigHolderFactory, 3);
        // The same module feeds two cached providers, this one and moduleProvider, which differ
        // only in the trailing argument.
        Provider moduleDependency = DoubleCheck.provider(new ModuleProvider(module, 17));
        switchingProvider = DoubleCheck.provider(new SwitchingFactory((inject.Provider) workManagerProviderFactory,
                (inject.Provider) clientConfigProvider, moduleDependency, 5));
        // DoubleCheck caches the first result, so later get() calls share one instance.
        indexedProvider = DoubleCheck.provider(new IndexedFactory(databaseProviderFactory, 15));
        contextFactory = InstanceFactory.create(context);
        contextBoundProvider = DoubleCheck.provider(new ProviderFactory(contextFactory, switchingProvider, 4));
        InstanceFactory lifecycleOwnerFactory = InstanceFactory.create(lifecycleOwner);
        lifecycleServiceProvider = DoubleCheck.provider(new ServiceProvider(preferencesFactory, databaseProviderFactory, lifecycleOwnerFactory, 1));
        // Built last among the database pieces because it needs all six providers above it.
        databaseFactoryProvider = DoubleCheck.provider(new DatabaseFactory(preferencesFactory, databaseProviderFactory, frameworkHelperFactory,
                switchingProvider, indexedProvider, contextBoundProvider, lifecycleServiceProvider));
        moduleProvider = DoubleCheck.provider(new ModuleProvider(module, 18));
        apiMarkerFactory = InstanceFactory.create(apiMarker);
        dataStoreFactory = InstanceFactory.create(dataStore);
        stringValueFactory = InstanceFactory.create(stringValue);
        // Both API providers share the apiMarker, dataStore and stringValue factories.
        syncDiffApiProvider = DoubleCheck.provider(new ServiceProvider(module, apiMarkerFactory, dataStoreFactory, stringValueFactory, 2));
        syncDataApiProvider = DoubleCheck.provider(new ApiModuleProvider(module, apiMarkerFactory, dataStoreFactory, stringValueFactory));
        // The holder receives providers, not values. Each CampaignSyncFactory.create call resolves
        // them then.
        MessageDatabaseHolder holder = new MessageDatabaseHolder(contextFactory, preferencesFactory, syncDataApiProvider, syncDiffApiProvider,
                clientConfigHolderFactory);
        // One CampaignSyncFactory instance is shared by every caller of this factory.
        campaignSyncFactory = InstanceFactory.create(new CampaignSyncFactory(holder));
        syncDatabaseUtilsProvider = DoubleCheck.provider(SyncDatabaseUtils.INSTANCE);
    }
}
