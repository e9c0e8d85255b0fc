/*
 * Assembles the sync module's object graph in its constructor. Each object passed in is wrapped in
 * a Dagger InstanceFactory, and these are composed into providers. Those wrapped by
 * DoubleCheck.provider build their value on the first get() and return that same value afterward.
 * Statements run in dependency order, so each provider is defined before any lambda or factory
 * that captures it. Nothing is created eagerly: calling get() on the SyncController provider first
 * builds the scheduler, proxy holder, monitor and repository it needs.
 */
package com.qualeren.sdk.sync.di;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.qualeren.sdk.events.di.ServiceProvider;
import com.qualeren.sdk.internal.framework.api.ApiMarker;
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder;
import com.qualeren.sdk.internal.framework.data.FrameworkHelper;
import com.qualeren.sdk.internal.framework.data.DataModule;
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences;
import com.qualeren.sdk.internal.framework.data.LocaleTracker;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider;
import com.qualeren.sdk.internal.framework.di.ProviderFactory;
import com.qualeren.sdk.internal.framework.workers.WorkManagerProvider;
import com.qualeren.sdk.sync.SyncConfig;
import com.qualeren.sdk.sync.SyncController;
import com.qualeren.sdk.sync.SyncDataRepository;
import com.qualeren.sdk.sync.SyncDatabaseUtils;
import com.qualeren.sdk.sync.SyncMonitor;
import com.qualeren.sdk.sync.SyncProxyHolder;
import com.qualeren.sdk.sync.SyncScheduler;
import com.qualeren.sdk.sync.api.SyncDataApi;

import com.squareup.moshi.Moshi;

import com.qualeren.sdk.internal.framework.analytics.AnalyticsTracker;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import io.reactivex.subjects.PublishSubject;

// Wires the sync module's dependencies into instance factories and cached providers.
public final class SyncComponentGraph {
    /**
     * Raw instances kept alongside their factories; the SyncController lambda reads preferences,
     * databaseProvider and localeTracker directly rather than through providers.
     */
    public final Moshi dataStore;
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

    public SyncComponentGraph(DataModule module, Context context, Moshi dataStore, DatabaseProvider databaseProvider,
            ClientConfigHolder clientConfigHolder, FrameworkHelper frameworkHelper, FrameworkPreferences preferences, ApiMarker apiMarker,
            WorkManagerProvider workManagerProvider, LocaleTracker localeTracker, String stringValue, PublishSubject eventSubject,
            AnalyticsTracker analyticsTracker, MutableLiveData syncStatusLiveData) {
        this.dataStore = dataStore;
        this.eventSubject = eventSubject;
        this.databaseProvider = databaseProvider;
        this.clientConfigHolder = clientConfigHolder;
        this.analyticsTracker = analyticsTracker;
        this.preferences = preferences;
        this.localeTracker = localeTracker;
        // Dagger's InstanceFactory.create rejects a null instance, so every argument wrapped this
        // way must be non-null when the graph is built.
        preferencesFactory = (InstanceFactory) InstanceFactory.create(preferences);
        databaseProviderFactory = (InstanceFactory) InstanceFactory.create(databaseProvider);
        frameworkHelperFactory = (InstanceFactory) InstanceFactory.create(frameworkHelper);
        workManagerProviderFactory = (InstanceFactory) InstanceFactory.create(workManagerProvider);
        clientConfigHolderFactory = (InstanceFactory) InstanceFactory.create(clientConfigHolder);
        // This provider is not wrapped in DoubleCheck, so each get(), such as the one made while
        // building SyncScheduler, goes back through ProviderFactory.
        clientConfigProvider = new ProviderFactory(preferencesFactory, clientConfigHolderFactory, 3);
        // The IO dispatcher is looked up once, on first use, and reused afterward.
        Provider moduleDependency = DoubleCheck.provider(() -> Dispatchers.getIO());
        // Built once, on first get(), from the WorkManager wrapper, a SyncConfig taken from the
        // uncached config provider, and the IO dispatcher.
        switchingProvider = DoubleCheck.provider(() -> new SyncScheduler((WorkManagerProvider) workManagerProviderFactory.get(),
                (SyncConfig) clientConfigProvider.get(), (CoroutineDispatcher) moduleDependency.get()));
        indexedProvider = DoubleCheck.provider(() -> new SyncProxyHolder((DatabaseProvider) databaseProviderFactory.get()));
        contextFactory = (InstanceFactory) InstanceFactory.create(context);
        // Caches the context-and-scheduler composite; the SyncController lambda casts its value to
        // SyncMonitor, so both must agree on the type.
        contextBoundProvider = DoubleCheck.provider(new ProviderFactory(contextFactory, switchingProvider, 4));
        // The status LiveData passed in goes, together with preferences and the database provider,
        // into the service provider whose value the SyncController lambda casts to
        // SyncDataRepository.
        InstanceFactory lifecycleOwnerFactory = (InstanceFactory) InstanceFactory.create(syncStatusLiveData);
        lifecycleServiceProvider = DoubleCheck.provider(new ServiceProvider(preferencesFactory, databaseProviderFactory, lifecycleOwnerFactory, 1));
        // The first get() here cascades into the scheduler, proxy-holder, monitor and repository
        // providers, and each is then cached. A mismatch in any cast surfaces as
        // ClassCastException only at that moment.
        databaseFactoryProvider = DoubleCheck.provider(() -> new SyncController(preferences, databaseProvider, localeTracker,
                (SyncScheduler) switchingProvider.get(), (SyncProxyHolder) indexedProvider.get(), (SyncMonitor) contextBoundProvider.get(), (SyncDataRepository) lifecycleServiceProvider.get()));
        // A cached view over the same client-config factory, so callers of moduleProvider get one
        // fixed value, while users of clientConfigProvider go through the factory on every get().
        moduleProvider = DoubleCheck.provider(clientConfigProvider);
        apiMarkerFactory = (InstanceFactory) InstanceFactory.create(apiMarker);
        dataStoreFactory = (InstanceFactory) InstanceFactory.create(dataStore);
        stringValueFactory = (InstanceFactory) InstanceFactory.create(stringValue);
        // The diff API is built by ServiceProvider from the data module, API marker, Moshi
        // instance and string value, and is created once.
        syncDiffApiProvider = DoubleCheck.provider(new ServiceProvider(module, apiMarkerFactory, dataStoreFactory, stringValueFactory, 2));
        // The base URL is read from a system property, with a built-in default, only on the first
        // get(). Because the result is cached, changing the property later has no effect on this
        // client.
        syncDataApiProvider = DoubleCheck.provider(() -> new Retrofit.Builder().baseUrl(System.getProperty("mocha.data.url", "https://data.vendor.example/data/"))
                .addConverterFactory(MoshiConverterFactory.create(dataStore)).build().create(SyncDataApi.class));
        // The holder receives providers rather than values, so CampaignSyncFactory resolves them
        // per create call; the two API providers are cached, so all helpers share one client of
        // each kind.
        CampaignSyncDependencies holder = new CampaignSyncDependencies(contextFactory, preferencesFactory, syncDataApiProvider, syncDiffApiProvider,
                clientConfigHolderFactory);
        campaignSyncFactory = (InstanceFactory) InstanceFactory.create(new CampaignSyncFactory(holder));
        // Wraps the existing SyncDatabaseUtils.cache provider so that its first result is kept and
        // returned on every later get().
        syncDatabaseUtilsProvider = DoubleCheck.provider(SyncDatabaseUtils.cache);
    }
}
