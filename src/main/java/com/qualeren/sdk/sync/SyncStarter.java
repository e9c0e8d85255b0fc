/*
 * Runs one pass of a campaign's diff sync and returns SyncSuccess, SyncFailed or SyncCancelled.
 * invoke creates the campaign helper and picks the start ref from the stored sync preference and
 * the client config. It fetches the head ref from the control URL; if the two differ, it fetches
 * one diff page and queues DiffPageTask on the database executor to apply it. Sync state is saved
 * through the helper before and after the page. A cancellation at either check clears the
 * campaign's data, and checked exceptions leave the method unchecked.
 */
package com.qualeren.sdk.sync;

import kotlin.Pair;
import com.qualeren.sdk.MochaSdkException;
import com.qualeren.sdk.events.SdkDatabaseUpgradeEvent;
import com.qualeren.sdk.internal.ImageUrlUtils;
import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig;
import com.qualeren.sdk.internal.framework.data.CampaignType;
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder;
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences;
import com.qualeren.sdk.internal.framework.data.SyncPreference;
import com.qualeren.sdk.sync.api.ApiDataRefResponse;
import com.qualeren.sdk.sync.api.ApiDataService;
import com.qualeren.sdk.sync.di.CampaignSyncFactory;

import app.core.DebugLogTree;
import app.core.LogFacade;
import app.telemetry.helpers.SdkUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Regex;

import retrofit2.Response;

public final class SyncStarter extends Lambda implements Function0 {
    /**
     * The syncer this pass drives. invoke sets its helper, clearFirst and page ref.
     */
    public final BaseCampaignSync sync;

    public SyncStarter(BaseCampaignSync syncer) {
        super(0);
        this.sync = syncer;
    }

    @Override
    public final Object invoke() {
        try {
            final BaseCampaignSync syncer = sync;
            final String variantParam = null;

            final CampaignType campaignType = syncer.campaignId;
            // The syncer's includeDeleted flag serves as the initial-sync flag for this pass.
            boolean isInitialSync = syncer.includeDeleted;
            CampaignSyncFactory frameworkHelper = syncer.syncHelperFactory;
            if (frameworkHelper == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("syncHelperFactory");
                throw null;
            }

            CampaignSyncHelper sdkComponentProvider = frameworkHelper.create(campaignType);

            String campaignName = campaignType.id;
            // Stored on the syncer before getHelper is first called below.
            syncer.helper = sdkComponentProvider;

            CampaignSyncHelper prefHelper = syncer.getHelper();
            SyncPreference syncPref = ((FrameworkPreferences) prefHelper.preferences)
                    .getSyncPreference(((CampaignType) prefHelper.campaignId).key);

            final DebugLogTree logger = LogFacade.logger;
            logger.verbose(campaignName + " Starting sync - Initial: " + isInitialSync
                + ", HasPref: " + (syncPref != null)
                + ", FullySynced: " + (syncPref != null ? Boolean.valueOf(kotlin.jvm.internal.Intrinsics.areEqual(syncPref.getCurrentRef(), syncPref.getDataId())) : null));

            // A non-initial pass stops early when the stored current ref equals the stored dataId.
            // It then returns a success with the caught-up flag set, without any network call.
            if (!isInitialSync) {
                CampaignSyncHelper skipHelper = syncer.getHelper();
                SyncPreference currentPref = ((FrameworkPreferences) skipHelper.preferences)
                        .getSyncPreference(((CampaignType) skipHelper.campaignId).key);
                if (currentPref != null && kotlin.jvm.internal.Intrinsics.areEqual(currentPref.getCurrentRef(), currentPref.getDataId())) {
                    logger.verbose(campaignName.concat(" Skipping sync - already fully synced"));
                    return new SyncSuccess(campaignType, true, false);
                }
            }

            CampaignSyncHelper refPrefHelper = syncer.getHelper();
            SyncPreference syncPreference2 = ((FrameworkPreferences) refPrefHelper.preferences)
                    .getSyncPreference(((CampaignType) refPrefHelper.campaignId).key);
            ApiClientConfig.SyncConfig syncConfig = syncer.getClientConfigLoader().requireClientConfig().syncConfig;

            logger.warn(campaignName + " getNextReference => syncConfig=" + syncConfig + ")");

            // Start ref rules. An initial pass, no stored preference, or a changed config version
            // uses start_ref. A matching version resumes from the stored dataId. A missing
            // start_ref throws MochaSdkException.
            final String startRef;
            final boolean isVersionUpdated;
            if (isInitialSync) {
                String syncConfigStartRef = syncConfig.startRef;
                Regex pattern = ImageUrlUtils.HEIGHT_PATTERN;
                if (syncConfigStartRef == null) {
                    throw new MochaSdkException("SyncConfig Missing: start_ref");
                }

                startRef = syncConfigStartRef;
                isVersionUpdated = true;
            } else if (syncPreference2 == null) {
                // No existing preference, use start ref
                String startRef2 = syncConfig.startRef;
                Regex pattern = ImageUrlUtils.HEIGHT_PATTERN;
                if (startRef2 == null) {
                    throw new MochaSdkException("SyncConfig Missing: start_ref");
                }

                startRef = startRef2;
                isVersionUpdated = true;
            } else {
                String newVersion = syncConfig.dataVersion;

                String activeVersion = syncPreference2.getDataVersion();
                if (activeVersion != null && activeVersion.equals(newVersion)) {
                    // Version matches, continue with existing preference
                    startRef = syncPreference2.getDataId();
                    isVersionUpdated = false;
                } else {
                    // Version changed, reset to start ref
                    String startRef3 = syncConfig.startRef;
                    Regex pattern = ImageUrlUtils.HEIGHT_PATTERN;
                    if (startRef3 == null) {
                        throw new MochaSdkException("SyncConfig Missing: start_ref");
                    }

                    startRef = startRef3;
                    isVersionUpdated = true;
                }
            }

            logger.verbose(campaignName + " Sync refs - Start: " + startRef + ", VersionChanged: " + isVersionUpdated);

            // Every path that sets isInitialSync also sets isVersionUpdated, so this value equals
            // isVersionUpdated. DiffSyncer passes it to rebuildSpellfix.
            syncer.clearFirst = isInitialSync || isVersionUpdated;
            if (isInitialSync || isVersionUpdated) {
                syncer.getHelper().saveSyncState(startRef, startRef, syncer.getClientConfigLoader().requireClientConfig().syncConfig.dataVersion);
            }

            // A cancellation before any fetch queues SyncResetTask mode 1, which runs
            // clearCampaignData on the database executor rather than on this thread.
            if (syncer.isCancelled()) {
                syncer.getProxy().getDatabase().getQueryExecutor().execute(new SyncResetTask(syncer, 1));
                return new SyncCancelled(campaignType);
            }

            // A fresh start drops the existing campaign data, then saves the start ref and the
            // config's dataVersion again after the clear.
            if (isVersionUpdated) {
                syncer.clearCampaignData();
                syncer.getHelper().saveSyncState(startRef, startRef, syncer.getClientConfigLoader().requireClientConfig().syncConfig.dataVersion);
            }

            CampaignSyncHelper refHelper = syncer.getHelper();
            // Precondition: testVariant must be set, or invoke throws.
            if (syncer.testVariant == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("testVariant");
                throw null;
            }

            ClientConfigHolder clientConfigHolder = (ClientConfigHolder) refHelper.clientConfigLoader;
            // The head ref comes from the campaign URL with head replaced by control. An
            // unsuccessful response or an empty body leaves it null, which produces SyncFailed
            // below.
            final String headRef = clientConfigHolder.buildCampaignUrl((CampaignType) refHelper.campaignId).replace("head", "control");
            ApiDataService dataService = (ApiDataService) refHelper.syncDiffApi;
            Response<ApiDataRefResponse> response = dataService.fetchRef(headRef).execute();
            ApiDataRefResponse body;
            String version;
            if (response.isSuccessful() && (body = response.body()) != null) {
                version = body.getKey();
            } else {
                version = null;
            }

            // Get head reference
            final String latestRef = version;
            if (latestRef == null) {
                return new SyncFailed(campaignType, "Failed to get head reference");
            }

            logger.verbose(campaignName + " Fetching diff - StartRef: " + startRef + ", HeadRef: " + latestRef);

            // Nothing to fetch: the state is saved with both refs at head, and the pass reports
            // caught up.
            if (kotlin.jvm.internal.Intrinsics.areEqual(startRef, latestRef)) {
                logger.verbose(campaignName.concat(" Refs match, completing sync"));

                syncer.getHelper().saveSyncState(latestRef, latestRef, syncer.getClientConfigLoader().requireClientConfig().syncConfig.dataVersion);
                return new SyncSuccess(campaignType, true, isInitialSync);
            }

            try {
                // Only one page is fetched per pass. The pair's first value is the ref the page
                // reaches, and the pair itself may be null.
                Pair tup = syncer.fetchDiffPage(startRef, latestRef);

                // The diff syncers keep the page ref (DiffSyncer names it in its content notification).
                syncer.onPageRef(tup != null ? (String) tup.getFirst() : null);
                // The page is handed to the database's query executor. The refs below are saved on
                // this thread.
                syncer.getProxy().getDatabase().getQueryExecutor().execute(new DiffPageTask(tup, syncer, latestRef));

                // variantParam is always null, so a null pair compares null with the non-null head
                // ref and counts as not caught up.
                boolean isCaughtUp = kotlin.jvm.internal.Intrinsics.areEqual(tup != null ? (String) tup.getFirst() : variantParam, latestRef);

                // Example: start a, head c. If the page reaches b, the state becomes (b, c) and
                // the pass is not caught up. If it reaches c, the state becomes (c, c) and the
                // pass is caught up. A null page ref saves nothing.
                if (tup != null) {
                    String pageRef = (String) tup.getFirst();
                    if (pageRef != null) {
                        if (isCaughtUp) {
                            syncer.getHelper().saveSyncState(latestRef, latestRef, syncer.getClientConfigLoader().requireClientConfig().syncConfig.dataVersion);
                        } else {
                            syncer.getHelper().saveSyncState(pageRef, latestRef, syncer.getClientConfigLoader().requireClientConfig().syncConfig.dataVersion);
                        }
                    }
                }
                if (isCaughtUp) {
                    // Only a non-initial pass that reached head reports an upgrade event, carrying
                    // the campaign key and both refs.
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(startRef, latestRef) && !isInitialSync) {
                        syncer.getHelper();
                        SdkDatabaseUpgradeEvent event = new SdkDatabaseUpgradeEvent(
                            campaignType.key,
                            startRef,
                            latestRef
                        );
                        SdkUtils.getEventsSdk().trackEvent$app(event);
                    }

                    // Runs only once head is reached. DiffSyncer rebuilds its spellfix index here.
                    syncer.prepareDatabase(syncer.getProxy().getDatabase());
                }

                return new SyncSuccess(campaignType, isCaughtUp, isInitialSync);
            } catch (Exception exception) {
                // A failure during a live sync propagates. A failure after cancellation instead
                // clears the campaign's data and reports the pass as cancelled.
                if (!syncer.isCancelled()) {
                    throw exception;
                }
                syncer.clearCampaignData();
                return new SyncCancelled(campaignType);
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
