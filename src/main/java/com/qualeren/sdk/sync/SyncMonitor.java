package com.qualeren.sdk.sync;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds two fixed WorkManager queries and the two observers that watch their results. The pending
 * sets and observed map are synchronized wrappers, so each single call is thread-safe, but
 * iterating them still needs the wrapper's lock.
 */
public final class SyncMonitor {
    public final Map observedSources;
    public final Set pendingDiffs;
    public final Set pendingRefreshes;
    public final WorkQuery refreshQuery;
    public final WorkQuery syncQuery;
    public final Context context;
    public final SyncWorkObserver diffObserver;
    public final SyncWorkObserver refreshObserver;
    public final SyncScheduler syncWorkerLauncher;

    public SyncMonitor(Context context, SyncScheduler syncWorkerLauncher) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(syncWorkerLauncher, "syncWorkerLauncher");

        this.context = context;
        this.syncWorkerLauncher = syncWorkerLauncher;

        // Sync query: work tagged "MochaSdk-DiffSync", in SUCCEEDED state (the name list is empty,
        // so it adds no filter). observeWorkSpecs joins these filters with AND, so a work spec must
        // match both.
        List diffTags = CollectionsKt.listOf("MochaSdk-DiffSync");
        WorkQuery.Builder syncBuilder = WorkQuery.Builder.fromTags(diffTags);
        WorkInfo.State succeeded = WorkInfo.State.SUCCEEDED;
        List syncStates = CollectionsKt.listOf(succeeded);
        syncBuilder.addStates(syncStates);
        syncBuilder.addUniqueWorkNames(CollectionsKt.emptyList());
        syncQuery = syncBuilder.build();

        // Refresh query: unique work named "Sync-Refresher" that ended as SUCCEEDED or FAILED. It
        // has no tag filter.
        List refreshNames = CollectionsKt.listOf("Sync-Refresher");
        WorkQuery.Builder refreshBuilder = WorkQuery.Builder.fromUniqueWorkNames(refreshNames);
        List refreshStates = CollectionsKt.listOf(new WorkInfo.State[]{succeeded, WorkInfo.State.FAILED});
        refreshBuilder.addStates(refreshStates);
        refreshQuery = refreshBuilder.build();

        // Insertion-ordered sets and map keep the order in which entries were added.
        pendingDiffs = Collections.synchronizedSet(new LinkedHashSet());
        observedSources = Collections.synchronizedMap(new LinkedHashMap());
        pendingRefreshes = Collections.synchronizedSet(new LinkedHashSet());
        diffObserver = new SyncWorkObserver(this, 0);
        refreshObserver = new SyncWorkObserver(this, 1);
    }

    /**
     * The work infos that match the query, as live data from WorkManager (the query becomes SQL on
     * its workspec table: each non-empty list adds one filter, joined with AND). The result is
     * re-run when WorkTag, WorkProgress or WorkSpec change.
     */
    public final LiveData<List<WorkInfo>> observeWorkSpecs(WorkQuery query) {
        return WorkManager.getInstance(this.context).getWorkInfosLiveData(query);
    }

}
