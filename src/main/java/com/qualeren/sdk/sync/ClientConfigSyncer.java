/*
 * Fetches the client configuration in one blocking request and stores it as the current config.
 * applySyncData asks syncDataApi for a list keyed by the given string and keeps only the first
 * entry. It records the sync ref through the helper, serializes the entry to JSON into the
 * clientConfig string preference, and then calls updateClientConfig on the ClientConfigHolder.
 * Both syncDataApi and clientConfigLoader must be set before the call, or a Kotlin
 * uninitialized-property exception is thrown.
 */
package com.qualeren.sdk.sync;

import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig;
import com.qualeren.sdk.internal.framework.data.CampaignType;
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder;
import com.qualeren.sdk.internal.framework.data.StringPreference;
import com.qualeren.sdk.sync.api.SyncDataApi;

import kotlin.collections.CollectionsKt;
import app.core.LogFacade;
import kotlin.jvm.functions.Function0;
import com.squareup.moshi.JsonAdapter;

import java.util.List;

import retrofit2.Call;

public final class ClientConfigSyncer extends FullSync {
    /**
     * Set after construction and read on each applySyncData call.
     */
    public SyncDataApi syncDataApi;

    public ClientConfigSyncer(CampaignType campaign, Function0 function0) {
        super(campaign, function0);
    }

    @Override
    public final void applySyncData(String recordsJson, String ref) {
        try {
            LogFacade.logger.warn("Perform full sync for client config ".concat(recordsJson));
            SyncDataApi apiDataService = this.syncDataApi;
            if (apiDataService == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("syncDataApi");
                throw null;
            }
            // execute() blocks the calling thread. Its I/O failures are checked exceptions, which
            // the outer catch rethrows unchecked.
            Call<List<ApiClientConfig>> fetchRef = apiDataService.getClientConfig(recordsJson);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fetchRef, "<this>");
            List list = (List) fetchRef.execute().body();
            // A null body or an empty list changes no stored state, so the sync ref is saved only
            // when a config actually arrived.
            if (list != null) {
                ApiClientConfig records = (ApiClientConfig) CollectionsKt.firstOrNull(list);
                if (records != null) {
                    getHelper().saveSyncState("", ref, null);
                    ClientConfigHolder accumulator = this.clientConfigLoader;
                    if (accumulator != null) {
                        com.qualeren.sdk.internal.framework.data.FrameworkPreferences frameworkPreferences = accumulator.preferences;
                        StringPreference stringPreference = frameworkPreferences.clientConfig;
                        // The Moshi adapter is built on first use and cached on the shared
                        // preferences object, so later syncs reuse it.
                        JsonAdapter adapter = frameworkPreferences.clientConfigAdapter;
                        if (adapter == null) {
                            adapter = frameworkPreferences.moshi.adapter(ApiClientConfig.class);
                            com.qualeren.sdk.internal.framework.data.FrameworkPreferences frameworkPreferences2 = accumulator.preferences;
                            frameworkPreferences2.clientConfigAdapter = adapter;
                        }
                        String value = adapter.toJson(records);
                        stringPreference.setValue(value);
                        // Called only after the preference holds the new JSON.
                        accumulator.updateClientConfig();
                        return;
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("clientConfigLoader");
                    throw null;
                }
                return;
            } else {
                return;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
