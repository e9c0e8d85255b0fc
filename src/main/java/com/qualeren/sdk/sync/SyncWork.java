package com.qualeren.sdk.sync;

import com.qualeren.sdk.internal.di.ComponentHolder;
import com.qualeren.sdk.internal.framework.data.CampaignType;
import com.qualeren.sdk.internal.framework.workers.WorkManagerProvider;
import com.qualeren.sdk.sync.api.ApiDataService;
import com.qualeren.sdk.sync.api.SyncDataApi;
import com.qualeren.sdk.sync.di.CampaignSyncFactory;
import com.qualeren.sdk.sync.di.SyncComponent;

import app.core.LogFacade;
import support.AsyncRunner;

/**
 * Starts the next data sync from MochaSdk.start. Its first step is the sync refresher's job: the
 * client config is pulled from the data server, and the status report is posted after it. The
 * refresher's WorkManager form (SyncRefreshWorker over SyncFactory) is not in the build, so the
 * step runs on the SDK's background runner; mask is the scheduling mask start passes.
 */
public final class SyncWork {
    private SyncWork() {
    }

    public static void enqueue(WorkManagerProvider workScheduler, int mask) {
        SyncComponent component = ComponentHolder.sync;
        AsyncRunner.execute(() -> {
            SyncState state = configSync(component).buildResult();
            LogFacade.logger.verbose("Config sync result=" + state);
            ((SyncDataRepository) component.statusRepository.get()).postUpdateSyncStatus();
        });
    }

    /** The client config's full sync over the sync component's data APIs. */
    public static ClientConfigSyncer configSync(SyncComponent component) {
        ClientConfigSyncer sync = new ClientConfigSyncer(CampaignType.CONFIG, () -> false);
        sync.syncHelperFactory = (CampaignSyncFactory) component.campaignSyncFactory.get();
        sync.syncDiffApi = (ApiDataService) component.syncDiffApi.get();
        sync.syncDataApi = (SyncDataApi) component.syncDataApi.get();
        sync.clientConfigLoader = component.clientConfigLoader;
        sync.testVariant = component.testVariant;
        return sync;
    }
}
