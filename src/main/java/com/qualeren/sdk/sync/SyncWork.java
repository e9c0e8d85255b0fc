package com.qualeren.sdk.sync;

import com.qualeren.sdk.internal.di.ComponentHolder;
import com.qualeren.sdk.internal.framework.data.CampaignType;
import com.qualeren.sdk.sync.api.ApiDataService;
import com.qualeren.sdk.sync.api.SyncDataApi;
import com.qualeren.sdk.sync.di.CampaignSyncFactory;
import com.qualeren.sdk.sync.di.SyncComponent;

/**
 * Starts the next data sync from MochaSdk.start: the sync controller of the sync component is
 * created (it watches the refresh and diff work and chains them), then the scheduler is asked for
 * a sync with the scheduling mask start passes (SyncScheduler.scheduleSyncWithDefaults).
 */
public final class SyncWork {
    private SyncWork() {
    }

    public static void enqueue(SyncScheduler workScheduler, int mask) {
        SyncComponent component = ComponentHolder.sync;
        if (component != null) {
            component.syncController.get();
        }
        SyncScheduler.scheduleSyncWithDefaults(workScheduler, mask);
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
