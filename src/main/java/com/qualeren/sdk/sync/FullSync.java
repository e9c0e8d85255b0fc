/*
 * Runs a full download for one campaign as a TaskBase. buildResult creates a fresh
 * CampaignSyncHelper from the factory and calls performFullSync. When a SyncPreference is then
 * stored for the campaign key, it tracks an SdkDatabaseUpgradeEvent before returning SyncSuccess.
 * performFullSync resolves a data URL and a key by one of two lookup chains and hands them to the
 * subclass's applySyncData. A 404 raised as HttpException is treated as an empty sync, and any
 * other failure is classified by TaskBase.classifyError.
 */
package com.qualeren.sdk.sync;

import app.core.DebugLogTree;
import app.core.LogFacade;
import variants.TestVariant;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.telemetry.helpers.SdkUtils;

import com.qualeren.sdk.MochaSdkException;
import com.qualeren.sdk.events.SdkDatabaseUpgradeEvent;
import com.qualeren.sdk.internal.framework.data.CampaignType;
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder;
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences;
import com.qualeren.sdk.internal.framework.data.SyncPreference;
import com.qualeren.sdk.sync.api.ApiDataObjectResponse;
import com.qualeren.sdk.sync.api.ApiDataRefResponse;
import com.qualeren.sdk.sync.api.ApiDataService;
import com.qualeren.sdk.sync.di.CampaignSyncFactory;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class FullSync extends TaskBase {

    public final CampaignType campaignId;
    /**
     * Assigned by buildResult from syncHelperFactory on every run, so getHelper works only after
     * buildResult has started.
     */
    public CampaignSyncHelper helper;
    /**
     * The constructor does not set these, so they must be injected before buildResult runs. Each
     * is checked for null where it is read and throws UninitializedPropertyAccessException if
     * missing.
     */
    public CampaignSyncFactory syncHelperFactory;
    public ApiDataService syncDiffApi;
    public TestVariant testVariant;
    public ClientConfigHolder clientConfigLoader;


    /**
     * Receives the resolved data URL and its key, and is called only when both lookups produced
     * non-null values.
     */
    public abstract void applySyncData(String dataId, String checksum);

    @Override
    public final SyncState buildResult() {
        CampaignSyncFactory syncHelperFactory = this.syncHelperFactory;
        if (syncHelperFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncHelperFactory");
            throw null;
        }

        CampaignType campaignType = campaignId;
        CampaignSyncHelper helper = syncHelperFactory.create(campaignType);
        this.helper = helper;
        try {
            this.performFullSync();
            CampaignSyncHelper helper2 = this.getHelper();
            // The preference is read after performFullSync, so it reflects whatever the sync
            // stored for the campaign key. Its key and data id go into the event, with the middle
            // argument left null.
            SyncPreference priorSyncPreference = ((FrameworkPreferences) helper2.preferences)
                    .getSyncPreference(((CampaignType) helper2.campaignId).key);
            if (priorSyncPreference != null) {
                this.getHelper();
                SdkDatabaseUpgradeEvent event = new SdkDatabaseUpgradeEvent(priorSyncPreference.getKey(), null, priorSyncPreference.getDataId());
                SdkUtils.getEventsSdk().trackEvent$app(event);
            }

            return new SyncSuccess(campaignType, false, false);
        } catch (Exception e) {
            // A 404 reaching this level is also reported as a plain SyncSuccess, with the same
            // flags as a completed sync, rather than as an error.
            if (e instanceof HttpException && ((HttpException) e).code() == 404) {
                DebugLogTree logTree = LogFacade.logger;
                logTree.verbose(campaignType.name().concat(": Resource not found (404), treating as empty sync"));
                return new SyncSuccess(campaignType, false, false);
            } else {
                return TaskBase.classifyError(campaignType, e);
            }
        }
    }

    public final CampaignSyncHelper getHelper() {
        CampaignSyncHelper components = helper;
        if (components == null) {
            Intrinsics.throwUninitializedPropertyAccessException("helper");
            throw null;
        }
        return components;
    }

    public final void performFullSync() {
        try {
            DebugLogTree logTree = LogFacade.logger;
            CampaignType campaignId2 = campaignId;
            logTree.info("Perform full sync for ".concat(campaignId2.name()));
            try {
                CampaignSyncHelper helper2 = getHelper();
                // The control lookup goes through the helper's own config loader and API service,
                // while the later calls use this task's fields of the same names.
                ClientConfigHolder configuration = (ClientConfigHolder) helper2.clientConfigLoader;
                String base = configuration.buildCampaignUrl((CampaignType) helper2.campaignId);
                // The control lookup uses the campaign URL with "head" replaced by "control".
                String controlUrl = base.replace("head", "control");
                // A failed or empty control response is not an error: it yields a null URL and
                // sends the flow to the head lookup. Only an exception from execute itself aborts
                // here.
                Response<ApiDataRefResponse> response = ((ApiDataService) helper2.syncDiffApi).fetchRef(controlUrl).execute();

                String percentEncodedUrl;
                ApiDataRefResponse body;
                if (response.isSuccessful() && (body = response.body()) != null) {
                    percentEncodedUrl = body.getUrl();
                } else {
                    percentEncodedUrl = null;
                }

                String key;
                // In the control chain, the control response supplies the data URL and a ref
                // request on the unchanged campaign URL supplies the key. A non-2xx status throws
                // HttpException, and a missing key throws MochaSdkException.
                if (percentEncodedUrl != null) {
                    ApiDataService diffApi = syncDiffApi;
                    if (diffApi == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("syncDiffApi");
                        throw null;
                    }
                    ClientConfigHolder config = this.clientConfigLoader;
                    if (config == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("clientConfigLoader");
                        throw null;
                    }
                    Response<ApiDataRefResponse> refResponse = diffApi.fetchRef(config.buildCampaignUrl(campaignId2)).execute();
                    if (!refResponse.isSuccessful()) {
                        throw new HttpException(refResponse);
                    }
                    ApiDataRefResponse refBody = refResponse.body();
                    if (refBody == null || (key = refBody.getKey()) == null) {
                        throw new MochaSdkException("No key in ref response");
                    }
                } else {
                    CampaignSyncHelper helper3 = getHelper();
                    // The head chain requires testVariant to be injected. The head ref supplies
                    // the key, and fetchObject for that key supplies the data URL.
                    if (testVariant == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("testVariant");
                        throw null;
                    }
                    String base3 = ((ClientConfigHolder) helper3.clientConfigLoader).buildCampaignUrl((CampaignType) helper3.campaignId);
                    // The head lookup uses the campaign URL with "/control" removed.
                    String headUrl = base3.replace("/control", "");
                    Response<ApiDataRefResponse> headResponse = ((ApiDataService) helper3.syncDiffApi).fetchRef(headUrl).execute();
                    ApiDataRefResponse headBody;
                    // A non-2xx or empty head response becomes a null key and so a
                    // MochaSdkException, not an HttpException. A 404 here therefore fails the sync
                    // instead of being skipped.
                    if (headResponse.isSuccessful() && (headBody = headResponse.body()) != null) {
                        key = headBody.getKey();
                    } else {
                        key = null;
                    }

                    if (key == null) {
                        throw new MochaSdkException("Failed to get head reference");
                    }
                    ApiDataService diffApi = syncDiffApi;
                    if (diffApi == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("syncDiffApi");
                        throw null;
                    }
                    Response<ApiDataObjectResponse> objectResponse = diffApi.fetchObject(key).execute();
                    if (!objectResponse.isSuccessful()) {
                        throw new HttpException(objectResponse);
                    }
                    ApiDataObjectResponse objectBody = objectResponse.body();
                    if (objectBody == null || (percentEncodedUrl = objectBody.getUrl()) == null) {
                        throw new MochaSdkException("No data URL available");
                    }
                }


                applySyncData(percentEncodedUrl, key);
            } catch (Exception e) {
                // A 404 raised as HttpException by a ref or object request ends the sync quietly
                // without calling applySyncData. buildResult then still returns SyncSuccess, for
                // example when the ref on the campaign URL is missing.
                if (e instanceof HttpException && ((HttpException) e).code() == 404) {
                    LogFacade.logger.verbose(campaignId2.name().concat(": Head reference not found (404)"));
                } else {
                    throw e;
                }
            }
        } catch (Throwable throwable) {
            // Rethrown unchanged, so checked exceptions such as an IOException from execute leave
            // undeclared and reach buildResult's classifier.
            throw rethrow(throwable);
        }
    }

    /**
     * campaignId must be non-null, because buildResult and performFullSync call methods on it.
     */
    public FullSync(CampaignType campaignId, Function0 isCancelled) {
        super(isCancelled);

        this.campaignId = campaignId;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
