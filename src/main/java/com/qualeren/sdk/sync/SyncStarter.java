package com.qualeren.sdk.sync;

import com.google.firebase.messaging.Tuple2;
import com.qualeren.sdk.MochaSdkException;
import com.qualeren.sdk.events.SdkDatabaseUpgradeEvent;
import com.qualeren.sdk.internal.ImageUrlUtils;
import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig;
import com.qualeren.sdk.internal.framework.data.CampaignType;
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder;
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences;
import com.qualeren.sdk.internal.framework.data.SyncPreference;
import com.qualeren.sdk.sync.api.ApiDataRefResponse;
import com.qualeren.sdk.sync.api.DataRefApi;
import com.qualeren.sdk.internal.framework.data.FrameworkHelper;

import components.AppComponents;
import app.core.DebugLogTree;
import app.core.LogFacade;
import entry.SdkEntry;
import kotlin.jvm.functions.Function0;
import runnables.DispatchRunnable;
import kotlin.jvm.internal.Lambda;
import text.Regex;
import app.ui2.StringUtils3;

import retrofit2.Response;

/**
 * One sync pass for a campaign. Returns SyncSuccess, SyncFailed or SyncCancelled, and rethrows
 * other failures.
 */
public final class SyncStarter extends Lambda implements Function0 {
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
            // includeDeleted acts as the initial-sync flag for the whole pass.
            boolean isInitialSync = syncer.includeDeleted;
            FrameworkHelper frameworkHelper = syncer.syncHelperFactory;
            if (frameworkHelper == null) {
                runtime.Intrinsics.throwUninitializedPropertyAccessException("syncHelperFactory");
                throw null;
            }

            // A fresh helper is created on each pass. Every later getHelper call reads this one.
            AppComponents sdkComponentProvider = frameworkHelper.create(campaignType);

            String campaignName = campaignType.id;
            syncer.helper = sdkComponentProvider;

            AppComponents prefHelper = syncer.getHelper();
            SyncPreference syncPref = ((FrameworkPreferences) prefHelper.preferences)
                    .getSyncPreference(((CampaignType) prefHelper.campaign).key);

            final DebugLogTree logger = LogFacade.logger;
            logger.verbose(campaignName + " Starting sync - Initial: " + isInitialSync
                + ", HasPref: " + (syncPref != null)
                + ", FullySynced: " + (syncPref != null ? Boolean.valueOf(runtime.Intrinsics.areEqual(syncPref.targetRef, syncPref.currentRef)) : null));

            // A non-initial pass stops early when the stored current ref already equals the target
            // ref from an earlier pass.
            if (!isInitialSync) {
                AppComponents skipHelper = syncer.getHelper();
                SyncPreference currentPref = ((FrameworkPreferences) skipHelper.preferences)
                        .getSyncPreference(((CampaignType) skipHelper.campaign).key);
                if (currentPref != null && runtime.Intrinsics.areEqual(currentPref.targetRef, currentPref.currentRef)) {
                    logger.verbose(campaignName.concat(" Skipping sync - already fully synced"));
                    return new SyncSuccess(campaignType, true, false);
                }
            }

            AppComponents refPrefHelper = syncer.getHelper();
            SyncPreference syncPreference2 = ((FrameworkPreferences) refPrefHelper.preferences)
                    .getSyncPreference(((CampaignType) refPrefHelper.campaign).key);
            ApiClientConfig.SyncConfig syncConfig = syncer.getClientConfigLoader().requireClientConfig().syncConfig;

            logger.warn(campaignName + " getNextReference => syncConfig=" + syncConfig + ")");

            // Start ref rules. An initial pass, no stored preference, or a changed config version
            // uses start_ref. A matching version resumes from the stored currentRef. A missing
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
                String newVersion = syncConfig.version;

                String activeVersion = syncPreference2.configVersion;
                // A stored version of null never matches, so it counts as a version change.
                if (activeVersion != null && activeVersion.equals(newVersion)) {
                    // Version matches, continue with existing preference
                    startRef = syncPreference2.currentRef;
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

            syncer.needsRefresh = isInitialSync || isVersionUpdated;
            if (isInitialSync || isVersionUpdated) {
                // Saved before the cancellation check, so even a cancelled pass records startRef
                // and the current config version.
                syncer.getHelper().saveSyncState(startRef, startRef, syncer.getClientConfigLoader().requireClientConfig().syncConfig.version);
            }

            if (syncer.isCancelled()) {
                // Campaign data is cleared asynchronously on the database executor, not before
                // returning.
                syncer.getProxy().getDatabase().execute(new SyncResetTask(syncer, 1));
                return new SyncCancelled(campaignType);
            }

            // A version change wipes the campaign data, then stores startRef as both current and
            // target with the current version.
            if (isVersionUpdated) {
                syncer.clearCampaignData();
                syncer.getHelper().saveSyncState(startRef, startRef, syncer.getClientConfigLoader().requireClientConfig().syncConfig.version);
            }

            AppComponents refHelper = syncer.getHelper();
            // testVariant must be assigned even though this pass does not read it further.
            if (syncer.testVariant == null) {
                runtime.Intrinsics.throwUninitializedPropertyAccessException("testVariant");
                throw null;
            }

            ClientConfigHolder clientConfigHolder = (ClientConfigHolder) refHelper.clientConfigHolder;
            // The resolved ref name has "head" replaced by "control" before the request.
            final String headRef = StringUtils3.replace(clientConfigHolder.resolveRefName((CampaignType) refHelper.campaign), "head", "control");
            DataRefApi dataService = (DataRefApi) refHelper.dataRefApi;
            // Blocking call. An unsuccessful response or empty body leaves latestRef null and
            // fails the pass.
            Response<ApiDataRefResponse> response = dataService.fetchDataRef(headRef).execute();
            ApiDataRefResponse body;
            String version;
            if (response.isSuccessful() && (body = response.body()) != null) {
                version = body.ref;
            } else {
                version = null;
            }

            // Get head reference
            final String latestRef = version;
            if (latestRef == null) {
                return new SyncFailed(campaignType, "Failed to get head reference");
            }

            logger.verbose(campaignName + " Fetching diff - StartRef: " + startRef + ", HeadRef: " + latestRef);

            // Nothing to fetch. Both refs are stored as the head, so the next non-initial pass is
            // skipped.
            if (runtime.Intrinsics.areEqual(startRef, latestRef)) {
                logger.verbose(campaignName.concat(" Refs match, completing sync"));

                syncer.getHelper().saveSyncState(latestRef, latestRef, syncer.getClientConfigLoader().requireClientConfig().syncConfig.version);
                return new SyncSuccess(campaignType, true, isInitialSync);
            }

            try {
                Tuple2 tup = syncer.fetchDiffPage(startRef, latestRef);

                if (syncer instanceof DiffSyncer) {
                    ((DiffSyncer) syncer).nextRef = tup != null ? (String) tup.first : null;
                }
                // The page is applied later on the database executor. The state below is saved
                // without waiting for it.
                syncer.getProxy().getDatabase().execute(new DispatchRunnable(tup, syncer, latestRef, 8));

                // Caught up only when the page ref equals the head. A null page gives null, which
                // never equals the non-null head.
                boolean isCaughtUp = runtime.Intrinsics.areEqual(tup != null ? (String) tup.first : variantParam, latestRef);

                // Not caught up stores pageRef as current and the head as target, so the next pass
                // resumes from pageRef. A null page ref leaves the stored state unchanged.
                if (tup != null) {
                    String pageRef = (String) tup.first;
                    if (pageRef != null) {
                        if (isCaughtUp) {
                            syncer.getHelper().saveSyncState(latestRef, latestRef, syncer.getClientConfigLoader().requireClientConfig().syncConfig.version);
                        } else {
                            syncer.getHelper().saveSyncState(pageRef, latestRef, syncer.getClientConfigLoader().requireClientConfig().syncConfig.version);
                        }
                    }
                }
                if (isCaughtUp) {
                    // startRef always differs from latestRef here because equal refs returned
                    // earlier. So only initial passes skip the event.
                    if (!runtime.Intrinsics.areEqual(startRef, latestRef) && !isInitialSync) {
                        syncer.getHelper();
                        SdkDatabaseUpgradeEvent event = new SdkDatabaseUpgradeEvent(
                            campaignType.key,
                            startRef,
                            latestRef
                        );
                        SdkEntry.getInstance().trackEvent$keyboard_sdk_release(event);
                    }

                    // The database is prepared only after the final page.
                    syncer.prepareDatabase(syncer.getProxy().getDatabase());
                }

                return new SyncSuccess(campaignType, isCaughtUp, isInitialSync);
            } catch (Exception exception) {
                // Failures while not cancelled propagate. A cancel during the fetch clears the
                // campaign data instead.
                if (!syncer.isCancelled()) {
                    throw exception;
                }
                syncer.clearCampaignData();
                return new SyncCancelled(campaignType);
            }
        } catch (Throwable undeclared) {
            // Lets checked exceptions from the network calls escape invoke(), which declares none.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
