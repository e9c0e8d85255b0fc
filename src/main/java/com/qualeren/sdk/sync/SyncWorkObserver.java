/*
 * Reacts to WorkManager status lists for the owning SyncMonitor, in one of two modes chosen by
 * kind. Both modes record each WorkInfo ID in owner.pendingDiffs and act on an ID only when it is
 * first added, so a work item is handled once, in the state it has when first seen. When the
 * refresh work succeeds, a diff sync starts for twelve campaigns and the next refresh is
 * scheduled; when it fails, a retry is scheduled. Each successful per-campaign diff either starts
 * that campaign's next diff or, once it reports diff-finished, marks the campaign and cycle as
 * done in owner.pendingRefreshes.
 */
package com.qualeren.sdk.sync;

import androidx.lifecycle.Observer;
import androidx.work.Data;
import androidx.work.WorkInfo;

import app.core.DebugLogTree;
import app.core.LogFacade;

import com.qualeren.sdk.internal.framework.data.CampaignType;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SyncWorkObserver implements Observer {
    public final SyncMonitor owner;
    public final int kind;

    public SyncWorkObserver(SyncMonitor owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    // Kind 0 observes the refresh work; any other kind observes the per-campaign sync work
    @Override
    public final void onChanged(Object value) {
        // Both branches cast the raw value to List<WorkInfo>, so a value of any other type fails
        // with ClassCastException.
        switch (kind) {
            case 0:
                List<WorkInfo> list = (List<WorkInfo>) value;
                SyncScheduler syncWorkerLauncher = owner.syncWorkerLauncher;

                // Only the first WorkInfo is examined; an empty list returns with no effect.
                WorkInfo info = (WorkInfo) CollectionsKt.firstOrNull(list);
                if (info != null) {
                    // The ID is added before the state is checked. A first sighting in ENQUEUED or
                    // RUNNING therefore uses it up, and a later SUCCEEDED update for the same ID
                    // is ignored.
                    if (owner.pendingDiffs.add(info.getId())) {
                        WorkInfo.State workState = info.getState();
                        if (workState == WorkInfo.State.SUCCEEDED) {
                            boolean isInitialSync = info.getOutputData().getBoolean("initial-sync", false);
                            DebugLogTree logger = LogFacade.logger;
                            logger.verbose("bgdn: bgdn: Sync Refresh Succeeded (initial sync=" + isInitialSync + ")");
                            logger.verbose("Sync data diffs");

                            // Start the diff sync of every campaign
                            syncWorkerLauncher.beginDiffSync(CampaignType.QUICK_LINKS, isInitialSync);
                            syncWorkerLauncher.beginDiffSync(CampaignType.FILTER_WORDS, isInitialSync);
                            syncWorkerLauncher.beginDiffSync(CampaignType.BANNERS, isInitialSync);
                            syncWorkerLauncher.beginDiffSync(CampaignType.BRANDS, isInitialSync);
                            syncWorkerLauncher.beginDiffSync(CampaignType.BRANDS_KEYWORDS, isInitialSync);
                            syncWorkerLauncher.beginDiffSync(CampaignType.PRODUCTS, isInitialSync);
                            syncWorkerLauncher.beginDiffSync(CampaignType.PRODUCTS_KEYWORDS, isInitialSync);
                            syncWorkerLauncher.beginDiffSync(CampaignType.KEYBOARD_THEMES, isInitialSync);
                            syncWorkerLauncher.beginDiffSync(CampaignType.SUGGESTIONS, isInitialSync);
                            syncWorkerLauncher.beginDiffSync(CampaignType.ADVERTS, isInitialSync);
                            syncWorkerLauncher.beginDiffSync(CampaignType.TRIGGERS, isInitialSync);
                            syncWorkerLauncher.beginDiffSync(CampaignType.VIBES, isInitialSync);
                            // Once all twelve diff syncs are queued, the next refresh is scheduled
                            // through the defaults helper. The failure path below calls
                            // scheduleSync directly and starts no diffs.
                            SyncScheduler.scheduleSyncWithDefaults(syncWorkerLauncher, 3);
                        } else if (workState == WorkInfo.State.FAILED) {
                            LogFacade.logger.verbose("bgdn: bgdn: Sync Refresh Failed");
                            syncWorkerLauncher.scheduleSync(15, false);
                        }
                    }
                }
                break;
            default:
                List<WorkInfo> workStatuses = (List<WorkInfo>) value;
                Set completedSyncs = owner.pendingRefreshes;
                Map syncCampaigns = owner.observedSources;

                for (WorkInfo info2 : workStatuses) {
                    // The pendingDiffs set is shared with the refresh branch, so an ID already
                    // used up there is skipped here too.
                    if (owner.pendingDiffs.add(info2.getId())) {
                        Data data = info2.getOutputData();
                        if (info2.getState() == WorkInfo.State.SUCCEEDED) {
                            String campaignId = data.getString("campaign-id");
                            if (campaignId != null) {
                                CampaignType campaign = CampaignType.Companion.fromValue(campaignId);
                                if (campaign == null) {
                                    // An unknown campaign-id skips this item, and a null one does
                                    // nothing at all. Either way the ID stays recorded.
                                    continue;
                                }
                                String syncCycle = data.getString("sync-cycle");
                                boolean diffFinished = data.getBoolean("diff-finished", false);
                                boolean initialSync = data.getBoolean("initial-sync", false);

                                LogFacade.logger.verbose(StringsKt.trimIndent("\n                Sync work complete:\n" +
                                        "                Campaign: " + campaign + "\n" +
                                        "                Cycle: " + syncCycle + "\n" +
                                        "                DiffFinished: " + diffFinished + "\n" +
                                        "                InitialSync: " + initialSync + "\n" +
                                        "                Current campaigns: " + syncCampaigns.keySet() + "\n" +
                                        "                Completed syncs: " + completedSyncs + "\n" +
                                        "            "));

                                // A null cycle becomes "", so all results with no cycle for one
                                // campaign share a key. After one such BRANDS result finishes,
                                // (BRANDS, "") is stored and later ones are skipped.
                                Pair refreshIdentifier = new Pair(campaign, syncCycle == null ? "" : syncCycle);

                                if (completedSyncs.contains(refreshIdentifier)) {
                                    LogFacade.logger.verbose("bgdn: bgdn: Campaign " + campaign + " already completed for cycle " + syncCycle);
                                    continue;
                                }

                                // A finished diff records the pair and frees the campaign. An
                                // unfinished one tracks the campaign and starts its next diff.
                                if (diffFinished) {
                                    // For example, a finished BRANDS diff at cycle "7" stores
                                    // (BRANDS, "7") and removes BRANDS from observedSources. An
                                    // unfinished one maps BRANDS to "7" and starts another BRANDS
                                    // diff, and this repeats until one reports diff-finished.
                                    completedSyncs.add(refreshIdentifier);
                                    syncCampaigns.remove(campaign);
                                } else {
                                    syncCampaigns.put(campaign, syncCycle);
                                    owner.syncWorkerLauncher.beginDiffSync(campaign, initialSync);
                                }
                            }
                        }
                    } else {
                        // Reached for an ID that either branch has already recorded; the refresh
                        // branch drops repeats without logging.
                        LogFacade.logger.verbose("bgdn: bgdn: Already processed work " + info2.getId());
                    }
                }
                break;
        }
    }
}
