/*
 * Reports, for each campaign data set, when it last synced, how many rows the local database holds
 * and whether its stored data id matches the current reference. The constructor registers a
 * SyncPreferenceListener, which starts a refresh of this repository when a campaign key arrives,
 * and finalize removes it. getSyncStatus reads all thirteen sets in turn, and postUpdateSyncStatus
 * pushes that result to the LiveData passed in.
 */
package com.qualeren.sdk.sync;

import androidx.lifecycle.MutableLiveData;

import com.qualeren.sdk.SyncData;
import com.qualeren.sdk.SyncStatus;
import com.qualeren.sdk.internal.framework.data.CampaignType;
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences;
import com.qualeren.sdk.internal.framework.data.SyncPreference;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider;

import app.core.DebugLogTree;
import app.core.LogFacade;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class SyncDataRepository {
    public final FrameworkPreferences preferences;
    public final DatabaseProvider proxy;
    public final MutableLiveData syncStatusLiveData;
    public final SyncPreferenceListener preferenceListener;

    public SyncDataRepository(FrameworkPreferences preferences, DatabaseProvider proxy, MutableLiveData syncStatusLiveData) {
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        Intrinsics.checkNotNullParameter(proxy, "proxy");
        Intrinsics.checkNotNullParameter(syncStatusLiveData, "syncStatusLiveData");
        this.preferences = preferences;
        this.proxy = proxy;
        this.syncStatusLiveData = syncStatusLiveData;
        preferenceListener = new SyncPreferenceListener(this);
        // Registration happens in the constructor, so each new instance adds its own listener as
        // soon as it exists.
        preferences.listeners.add(preferenceListener);
    }

    public final SyncData getSyncData(CampaignType campaignId) {
        Intrinsics.checkNotNullParameter(campaignId, "campaignId");
        // The ordinal picks the row-count function for the set, from ordinal 0 counting adverts up
        // to ordinal 12 counting vibes; the counting itself happens in readSyncData.
        switch (campaignId.ordinal()) {
            case 0:
                return readSyncData(campaignId, RowCountFunction.advertCount);
            case 1:
                return readSyncData(campaignId, RowCountFunction.bannerCount);
            case 2:
                return readSyncData(campaignId, RowCountFunction.brandCount);
            case 3:
                return readSyncData(campaignId, RowCountFunction.brandKeywordCount);
            case 4:
                return readSyncData(campaignId, RowCountFunction.placeholderCount);
            case 5:
                return readSyncData(campaignId, RowCountFunction.filterWordCount);
            case 6:
                return readSyncData(campaignId, RowCountFunction.keyboardThemeCount);
            case 7:
                return readSyncData(campaignId, RowCountFunction.productCount);
            case 8:
                return readSyncData(campaignId, RowCountFunction.productKeywordCount);
            case 9:
                return readSyncData(campaignId, RowCountFunction.quicklinkCount);
            case 10:
                return readSyncData(campaignId, RowCountFunction.suggestionCount);
            case 11:
                return readSyncData(campaignId, RowCountFunction.triggerCount);
            case 12:
                return readSyncData(campaignId, RowCountFunction.vibeCount);
            // An ordinal above 12 has no count function and throws, so a new campaign type needs
            // its own case here.
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    /**
     * Both branches count rows in the current database; only the sync time and the up-to-date flag
     * depend on the stored preference. For example, a preference with sync time 500 whose data id
     * and current reference are both "a", over 12 rows, yields SyncData(500, 12, true).
     */
    public final SyncData readSyncData(CampaignType campaignType, Function1 count) {
        SyncPreference syncPref = this.preferences.getSyncPreference(campaignType.key);
        DatabaseProvider proxy = this.proxy;
        SyncData data;
        if (syncPref != null) {
            data = new SyncData(syncPref.getSyncUtcTime(), ((Number) count.invoke(proxy.getDatabase())).intValue(),
                    Intrinsics.areEqual(syncPref.getDataId(), syncPref.getCurrentRef()));
        } else {
            // With no stored preference the set reads as never synced: time 0 and not up to date,
            // though the row count is still real.
            data = new SyncData(0L, ((Number) count.invoke(proxy.getDatabase())).intValue(), false);
        }
        DebugLogTree logger = LogFacade.logger;
        String uid = campaignType.key;
        // Every read logs the preference and the result at debug level under the campaign key.
        logger.debug("syncPreference [" + uid + "]: " + syncPref + " syncData [" + uid + "] -> " + data);
        return data;
    }

    /**
     * Runs thirteen preference reads and thirteen database counts on the calling thread, so it
     * blocks for as long as they take.
     */
    public final SyncStatus getSyncStatus() {
        return new SyncStatus(getSyncData(CampaignType.ADVERTS),
                getSyncData(CampaignType.BANNERS),
                getSyncData(CampaignType.BRANDS),
                getSyncData(CampaignType.BRANDS_KEYWORDS),
                getSyncData(CampaignType.CONFIG),
                getSyncData(CampaignType.FILTER_WORDS),
                getSyncData(CampaignType.KEYBOARD_THEMES),
                getSyncData(CampaignType.PRODUCTS),
                getSyncData(CampaignType.PRODUCTS_KEYWORDS),
                getSyncData(CampaignType.QUICK_LINKS),
                getSyncData(CampaignType.TRIGGERS),
                getSyncData(CampaignType.SUGGESTIONS),
                getSyncData(CampaignType.VIBES));
    }

    /** Posts the stored sync state of every data set to the sync status LiveData. */
    public final void postUpdateSyncStatus() {
        syncStatusLiveData.postValue(getSyncStatus());
    }

    /**
     * Drops the listener added in the constructor when the repository is finalized.
     */
    @Override
    public final void finalize() {
        FrameworkPreferences preferences = this.preferences;
        preferences.getClass();
        preferences.listeners.remove(preferenceListener);
    }
}
