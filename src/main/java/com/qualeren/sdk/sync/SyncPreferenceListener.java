/*
 * Callback the sync repository registers on its preferences. For each incoming value it scans
 * every campaign type for a matching key, and only on a match does it pass a RefreshStateLambda
 * for the repository to AsyncRunner.execute.
 */
package com.qualeren.sdk.sync;

import com.qualeren.sdk.internal.framework.data.CampaignType;
import com.qualeren.sdk.internal.framework.data.StringCallback;

import support.AsyncRunner;

public final class SyncPreferenceListener implements StringCallback {
    public final SyncDataRepository syncRepository;

    public SyncPreferenceListener(SyncDataRepository syncRepository) {
        this.syncRepository = syncRepository;
    }

    @Override
    public final void onValue(String value) {
        CampaignType.Companion.getClass();
        CampaignType[] campaignTypes = CampaignType.values();
        int length = campaignTypes.length;
        int i = 0;
        CampaignType campaignType;
        while (true) {
            // campaignType ends null when no key matches; a null value matches nothing because
            // equals is called on the key.
            if (i >= length) {
                campaignType = null;
                break;
            }
            campaignType = campaignTypes[i];
            if (campaignType.key.equals(value)) {
                break;
            }
            i++;
        }
        if (campaignType != null) {
            AsyncRunner.execute(new RefreshStateLambda(syncRepository, null));
        }
    }
}
