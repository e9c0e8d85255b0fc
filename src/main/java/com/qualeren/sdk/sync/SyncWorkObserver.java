package com.qualeren.sdk.sync;

import androidx.lifecycle.Observer;

import app.core.LogFacade;
import app.core.TaggedLogger;

import com.qualeren.sdk.internal.framework.data.Campaign;
import com.qualeren.sdk.internal.framework.data.CampaignLookup;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reacts to lists of work statuses for a SyncMonitor. The owner's pendingDiffs is shared by both
 * kinds and holds every work id already handled.
 */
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
        switch (kind) {
            case 0:
                List<q2.C_2> list = (List<q2.C_2>) value;
                SyncScheduler syncWorkerLauncher = owner.syncWorkerLauncher;

                q2.C_2 info = (q2.C_2) Za.o_2.z0(list);
                // A null result ends handling of this update.
                if (info != null) {
                    // add returns false for an id that was already seen, so a repeated status for
                    // the same work does nothing.
                    if (owner.pendingDiffs.add(info.a)) {
                        q2.B_2 workState = info.b;
                        if (workState == q2.B_2.SUCCEEDED) {
                            boolean isInitialSync = info.d.b("initial-sync");
                            TaggedLogger logger = LogFacade.logger;
                            logger.verbose("bgdn: bgdn: Sync Refresh Succeeded (initial sync=" + isInitialSync + ")");
                            logger.verbose("Sync data diffs");

                            // Start the diff sync of every campaign
                            syncWorkerLauncher.beginDiffSync(Campaign.QUICK_LINKS, isInitialSync);
                            syncWorkerLauncher.beginDiffSync(Campaign.FILTER_WORDS, isInitialSync);
                            syncWorkerLauncher.beginDiffSync(Campaign.BANNERS, isInitialSync);
                            syncWorkerLauncher.beginDiffSync(Campaign.BRANDS, isInitialSync);
                            syncWorkerLauncher.beginDiffSync(Campaign.BRANDS_KEYWORDS, isInitialSync);
                            syncWorkerLauncher.beginDiffSync(Campaign.PRODUCTS, isInitialSync);
                            syncWorkerLauncher.beginDiffSync(Campaign.PRODUCTS_KEYWORDS, isInitialSync);
                            syncWorkerLauncher.beginDiffSync(Campaign.KEYBOARD_THEMES, isInitialSync);
                            syncWorkerLauncher.beginDiffSync(Campaign.SUGGESTIONS, isInitialSync);
                            syncWorkerLauncher.beginDiffSync(Campaign.ADVERTS, isInitialSync);
                            syncWorkerLauncher.beginDiffSync(Campaign.TRIGGERS, isInitialSync);
                            syncWorkerLauncher.beginDiffSync(Campaign.VIBES, isInitialSync);
                            SyncScheduler.scheduleDefault(syncWorkerLauncher, 3);
                        } else if (workState == q2.B_2.FAILED) {
                            LogFacade.logger.verbose("bgdn: bgdn: Sync Refresh Failed");
                            syncWorkerLauncher.scheduleSync(15, false);
                        }
                    }
                }
                break;
            default:
                List<q2.C_2> workStatuses = (List<q2.C_2>) value;
                Set completedSyncs = owner.pendingRefreshes;
                Map syncCampaigns = owner.observedSources;

                for (q2.C_2 info2 : workStatuses) {
                    // Same once-per-id check as kind 0. Statuses other than SUCCEEDED, a missing
                    // campaign-id and an unknown campaign are skipped.
                    if (owner.pendingDiffs.add(info2.a)) {
                        q2.h_2 data = info2.d;
                        if (info2.b == q2.B_2.SUCCEEDED) {
                            String campaignId = data.c("campaign-id");
                            if (campaignId != null) {
                                Campaign campaign = CampaignLookup.fromValue(campaignId);
                                if (campaign == null) {
                                    continue;
                                }
                                String syncCycle = data.c("sync-cycle");
                                boolean diffFinished = data.b("diff-finished");
                                boolean initialSync = data.b("initial-sync");

                                LogFacade.logger.verbose(Cc.j.O("\n                Sync work complete:\n" +
                                        "                Campaign: " + campaign + "\n" +
                                        "                Cycle: " + syncCycle + "\n" +
                                        "                DiffFinished: " + diffFinished + "\n" +
                                        "                InitialSync: " + initialSync + "\n" +
                                        "                Current campaigns: " + syncCampaigns.keySet() + "\n" +
                                        "                Completed syncs: " + completedSyncs + "\n" +
                                        "            "));

                                // A null sync-cycle is keyed as an empty cycle, so every such
                                // result for a campaign shares one key.
                                Ya.i_2 refreshIdentifier = new Ya.i_2(campaign, syncCycle == null ? "" : syncCycle);

                                // Once a campaign and cycle pair has finished, later results for
                                // that pair are ignored.
                                if (completedSyncs.contains(refreshIdentifier)) {
                                    LogFacade.logger.verbose("bgdn: bgdn: Campaign " + campaign + " already completed for cycle " + syncCycle);
                                    continue;
                                }

                                // A finished diff records the pair and frees the campaign. An
                                // unfinished one starts another diff only if the campaign is not
                                // already in observedSources, so this branch never starts a second
                                // diff for a tracked campaign.
                                if (diffFinished) {
                                    completedSyncs.add(refreshIdentifier);
                                    syncCampaigns.remove(campaign);
                                } else if (!syncCampaigns.containsKey(campaign)) {
                                    syncCampaigns.put(campaign, syncCycle);
                                    owner.syncWorkerLauncher.beginDiffSync(campaign, initialSync);
                                }
                            }
                        }
                    } else {
                        LogFacade.logger.verbose("bgdn: bgdn: Already processed work " + info2.a);
                    }
                }
                break;
        }
    }
}
