package com.qualeren.sdk.sync.di;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.qualeren.sdk.events.di.ServiceProvider;
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder;
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider;
import com.qualeren.sdk.internal.framework.workers.WorkManagerProvider;
import com.qualeren.sdk.internal.framework.data.LocaleTracker;
import com.qualeren.sdk.sync.SyncConfig;
import com.qualeren.sdk.sync.SyncController;
import com.qualeren.sdk.sync.SyncMonitor;
import com.qualeren.sdk.sync.SyncProxyHolder;
import com.qualeren.sdk.sync.SyncScheduler;
import com.qualeren.sdk.sync.SyncDataRepository;
import com.qualeren.sdk.sync.SyncDatabaseUtils;
import com.qualeren.sdk.sync.SyncFactory;
import com.qualeren.sdk.sync.SyncManager;
import com.qualeren.sdk.sync.api.SyncDataApi;
import com.squareup.moshi.Moshi;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.Dispatchers;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import variants.TestVariant;

/**
 * The data sync component, written as Dagger generates one: MochaSdk.start creates it from the
 * framework's instances; its providers are memoised. syncManager is what start uses (the stored
 * sync state, the status report, the sync scheduler); the data APIs and the sync helper factory
 * make the data-set syncs.
 */
public final class SyncComponent {
    public final Object module;
    public final Context context;
    public final Moshi moshi;
    public final DatabaseProvider database;
    public final ClientConfigHolder clientConfigLoader;
    public final Object localeDetector;
    public final FrameworkPreferences preferences;
    public final Object api;
    public final WorkManagerProvider workScheduler;
    public final Object contentRepository;
    public final String clientKey;
    public final Object syncSubject;
    public final TestVariant testVariant;
    public final MutableLiveData syncStatusLiveData;
    public final Provider statusRepository;
    public final Provider<SyncManager> syncManager;
    public final Provider syncDiffApi;
    public final Provider syncDataApi;
    public final Provider campaignSyncFactory;
    /** The sync delay settings (the stored sync states and the client config's interval). */
    public final Provider<SyncConfig> schedulerProvider;
    /** Makes each data set's sync for the workers. */
    public final Provider<SyncFactory> initializerProvider;
    /** Schedules the refresh and the diff syncs on WorkManager. */
    public final Provider<SyncScheduler> syncScheduler;
    /** Watches the refresh and diff work and starts the next step. */
    public final Provider<SyncMonitor> syncMonitor;
    /** Wires locale changes and the work observers; created when the next sync is scheduled. */
    public final Provider<SyncController> syncController;

    public SyncComponent(Object module, Context context, Moshi moshi, DatabaseProvider database,
            ClientConfigHolder clientConfigLoader, Object localeDetector, FrameworkPreferences preferences, Object api,
            WorkManagerProvider workScheduler, Object contentRepository, String clientKey, Object syncSubject,
            TestVariant testVariant, MutableLiveData syncStatusLiveData) {
        this.module = module;
        this.context = context;
        this.moshi = moshi;
        this.database = database;
        this.clientConfigLoader = clientConfigLoader;
        this.localeDetector = localeDetector;
        this.preferences = preferences;
        this.api = api;
        this.workScheduler = workScheduler;
        this.contentRepository = contentRepository;
        this.clientKey = clientKey;
        this.syncSubject = syncSubject;
        this.testVariant = testVariant;
        this.syncStatusLiveData = syncStatusLiveData;
        Provider preferencesFactory = InstanceFactory.create(preferences);
        Provider moshiFactory = InstanceFactory.create(moshi);
        Provider clientKeyFactory = InstanceFactory.create(clientKey);
        statusRepository = DoubleCheck.provider(new ServiceProvider(preferencesFactory, InstanceFactory.create(database),
                InstanceFactory.create(syncStatusLiveData), 1));
        schedulerProvider = DoubleCheck.provider(() -> new SyncConfig(preferences, clientConfigLoader));
        syncScheduler = DoubleCheck.provider(() -> new SyncScheduler(workScheduler, schedulerProvider.get(), Dispatchers.getIO()));
        syncMonitor = DoubleCheck.provider(() -> new SyncMonitor(context, syncScheduler.get()));
        syncController = DoubleCheck.provider(() -> new SyncController(preferences, database, (LocaleTracker) localeDetector,
                syncScheduler.get(), new SyncProxyHolder(database), syncMonitor.get(), (SyncDataRepository) statusRepository.get()));
        syncManager = DoubleCheck.provider(() -> new SyncManager(preferences,
                (SyncDataRepository) statusRepository.get(), syncScheduler.get()));
        // The ref/object API and the data API of the data server (mocha.data.url points them at
        // the local one).
        syncDiffApi = DoubleCheck.provider(new ServiceProvider(module, InstanceFactory.create(api), moshiFactory,
                clientKeyFactory, 2));
        syncDataApi = DoubleCheck.provider(() -> new Retrofit.Builder()
                .baseUrl(System.getProperty("mocha.data.url", "https://data.vendor.example/data/"))
                .addConverterFactory(MoshiConverterFactory.create(moshi)).build().create(SyncDataApi.class));
        campaignSyncFactory = InstanceFactory.create(new CampaignSyncFactory(new CampaignSyncDependencies(
                InstanceFactory.create(context), preferencesFactory, syncDataApi, syncDiffApi,
                InstanceFactory.create(clientConfigLoader))));
        initializerProvider = DoubleCheck.provider(SyncDatabaseUtils.cache);
    }
}
