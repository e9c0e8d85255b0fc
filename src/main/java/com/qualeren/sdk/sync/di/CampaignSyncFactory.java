/*
 * Builds a CampaignSyncHelper for each campaign type. create calls get() on the five providers
 * held in CampaignSyncDependencies, null-checks each value and the campaign type, and assigns them
 * to the new helper's fields. Values are fetched again on every call, so whether helpers share
 * objects depends on each provider. In the graph that builds this factory, the two API providers
 * cache their first value, while context, preferences and client config are fixed instances.
 */
package com.qualeren.sdk.sync.di;

import javax.inject.Provider;

import android.content.Context;

import com.qualeren.sdk.internal.framework.data.CampaignType;
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder;
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences;

import com.qualeren.sdk.sync.api.ApiDataService;
import com.qualeren.sdk.sync.api.SyncDataApi;

import com.qualeren.sdk.sync.CampaignSyncHelper;

import kotlin.jvm.internal.Intrinsics;

public final class CampaignSyncFactory {
    public final CampaignSyncDependencies dependencies;

    public CampaignSyncFactory(CampaignSyncDependencies messageDatabaseHolder) {
        this.dependencies = messageDatabaseHolder;
    }

    public final CampaignSyncHelper create(CampaignType campaignType) {
        CampaignSyncDependencies messageDatabaseHolder = this.dependencies;
        // All five providers are read before any null check, so the first get() may build and
        // cache an API client even if the campaign type turns out to be null.
        Context context = (Context) ((Provider) messageDatabaseHolder.contextProvider).get();
        FrameworkPreferences frameworkPreferences = (FrameworkPreferences) ((Provider) messageDatabaseHolder.preferencesProvider).get();
        SyncDataApi syncDataApi = (SyncDataApi) ((Provider) messageDatabaseHolder.syncDataApiProvider).get();
        ApiDataService apiDataService = (ApiDataService) ((Provider) messageDatabaseHolder.syncDiffApiProvider).get();
        ClientConfigHolder clientConfigHolder = (ClientConfigHolder) ((Provider) messageDatabaseHolder.clientConfigLoaderProvider).get();
        // The labels passed here, such as "campaignId", are the parameter names reported in the
        // exception message when a value is null.
        Intrinsics.checkNotNullParameter(campaignType, "campaignId");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(frameworkPreferences, "preferences");
        Intrinsics.checkNotNullParameter(syncDataApi, "syncDataApi");
        Intrinsics.checkNotNullParameter(apiDataService, "syncDiffApi");
        Intrinsics.checkNotNullParameter(clientConfigHolder, "clientConfigLoader");
        // A new helper is made on every call with its fields set directly, so two calls with the
        // same campaign type still produce separate helpers.
        CampaignSyncHelper appComponents = new CampaignSyncHelper();
        appComponents.campaignId = campaignType;
        appComponents.context = context;
        appComponents.preferences = frameworkPreferences;
        appComponents.syncDataApi = syncDataApi;
        appComponents.syncDiffApi = apiDataService;
        appComponents.clientConfigLoader = clientConfigHolder;
        return appComponents;
    }
}
