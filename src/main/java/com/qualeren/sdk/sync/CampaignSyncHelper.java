package com.qualeren.sdk.sync;

import android.content.Context;

import com.qualeren.sdk.internal.framework.data.CampaignType;
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder;
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences;
import com.qualeren.sdk.internal.framework.data.SyncPreference;
import com.qualeren.sdk.sync.api.ApiDataService;
import com.qualeren.sdk.sync.api.SyncDataApi;
import com.squareup.moshi.JsonAdapter;

/**
 * What one data set's sync works with (made by CampaignSyncFactory for each run): its campaign,
 * the settings, the data APIs and the client config; it records the synced version in the
 * settings under the campaign's key.
 */
public final class CampaignSyncHelper {
    public CampaignType campaignId;
    public Context context;
    public FrameworkPreferences preferences;
    public SyncDataApi syncDataApi;
    public ApiDataService syncDiffApi;
    public ClientConfigHolder clientConfigLoader;

    /**
     * Stores the data set's sync state: the synced data id, the ref it came from and the client's
     * data version, with this app's version and the time.
     */
    public void saveSyncState(String dataId, String currentRef, String dataVersion) {
        String appVersion;
        try {
            appVersion = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (Exception e) {
            appVersion = "";
        }
        SyncPreference state = new SyncPreference(campaignId.key, dataId, currentRef, appVersion, dataVersion, System.currentTimeMillis());
        JsonAdapter adapter = preferences.moshi.adapter(SyncPreference.class);
        preferences.sharedPreferences.edit().putString(campaignId.key, adapter.toJson(state)).apply();
    }

    /** Records a diff range as synced: the data set now stands at toHash. */
    public void markSynced(String fromHash, String toHash, String dataVersion) {
        saveSyncState(fromHash, toHash, dataVersion);
    }
}
