/*
 * Runnable that wipes a campaign's synced state. SyncStarter queues it on the database's query
 * executor. Mode 0 clears the campaign's records, lets the syncer run prepareDatabase, then
 * removes the campaign's key from shared preferences. SyncStarter queues mode 1 so that
 * clearCampaignData runs after a cancelled start.
 */
package com.qualeren.sdk.sync;

import com.qualeren.sdk.internal.framework.data.CampaignType;
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences;


public final class SyncResetTask implements Runnable {

    public final int mode; // 0 = reset stored sync state; otherwise clear campaign data


    public final BaseCampaignSync sync;

    public SyncResetTask(BaseCampaignSync syncer, int mode) {
        this.mode = mode;
        this.sync = syncer;
    }
    @Override
    public final void run() {
        switch (this.mode) {
        case 0: {
            final BaseCampaignSync syncer = this.sync;
            syncer.clearRecords(syncer.getProxy().getDatabase());
            syncer.prepareDatabase(syncer.getProxy().getDatabase());
            CampaignSyncHelper helper = syncer.getHelper();
            CampaignType campaignId = syncer.campaignId;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(campaignId, "campaignId");
            FrameworkPreferences preferences = (FrameworkPreferences) helper.preferences;
            String key = campaignId.key;
            // apply() writes asynchronously, so the removal may not be on disk yet when run
            // returns.
            preferences.sharedPreferences.edit().remove(key).apply();
            return;
        }
        default: {
            final BaseCampaignSync syncer = this.sync;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(syncer, "this$0");
            syncer.clearCampaignData();
            break;
        }
        }
    }
}
