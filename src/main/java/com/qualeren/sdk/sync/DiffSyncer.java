/*
 * Applies vibe diffs to the local database and tells listeners which vibe types changed.
 * SyncStarter first passes the page ref to onPageRef, and record writes go through VibeWriteTask.
 * onBatchSynced then publishes a ContentNotification for that ref and rebuilds the vibes spellfix
 * index. nextRef is the state shared between onPageRef and onBatchSynced, and it is cleared once
 * the batch is announced.
 */
package com.qualeren.sdk.sync;

import com.qualeren.sdk.Vibe;
import com.qualeren.sdk.VibeTypeParser;
import com.qualeren.sdk.content.ContentNotification;
import com.qualeren.sdk.internal.framework.api.response.ApiVibe;
import com.qualeren.sdk.internal.framework.data.CampaignType;
import com.qualeren.sdk.internal.framework.data.EventSubjectHolder;
import com.qualeren.sdk.internal.framework.database.Database;
import com.qualeren.sdk.internal.framework.database.FtsCleanupTask;

import app.util.SpellfixIndex;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Diff sync for vibes. Every write runs in a database transaction and is skipped once the sync is
 * cancelled.
 */
public final class DiffSyncer extends BaseCampaignSync {
    public EventSubjectHolder contentNotifier;
    /**
     * Null until onPageRef runs. While it is null, onBatchSynced sends no notification.
     */
    public String nextRef;

    public DiffSyncer(CampaignType campaign, Class modelClass, boolean includeDeleted, Function0 function0) {
        super(campaign, modelClass, includeDeleted, function0);
    }

    @Override
    public final void onPageRef(String ref) {
        this.nextRef = ref;
    }

    @Override
    public final void noteRecords(Database db, List list) {
        Intrinsics.checkNotNullParameter(db, "database");
        Intrinsics.checkNotNullParameter(list, "data");
        if (!isCancelled()) {
            // The list goes unchanged to deleteByUids.
            db.runInTransaction(() -> db.vibeDao().deleteByUids(list));
        }
    }

    @Override
    public final void upsertRecords(Database db, List list) {
        Intrinsics.checkNotNullParameter(db, "database");
        Intrinsics.checkNotNullParameter(list, "data");
        if (isCancelled()) {
            return;
        }
        // This constructor order selects VibeWriteTask's insert-only path, with no prior delete by
        // uid.
        db.runInTransaction(new VibeWriteTask(db, list, this));
    }

    @Override
    public final void onBatchSynced(List records, String latestRef) {
        if (isCancelled()) {
            return;
        }
        String ref = this.nextRef;
        if (ref != null) {
            EventSubjectHolder notifier = this.contentNotifier;
            if (notifier == null) {
                Intrinsics.throwUninitializedPropertyAccessException("contentNotifier");
                throw null;
            }
            Iterable<ApiVibe> vibes = records;
            // The types are collected into a set, so a batch of five vibes with two distinct types
            // notifies with two entries.
            ArrayList types = new ArrayList(CollectionsKt.collectionSizeOrDefault(vibes, 10));
            for (ApiVibe vibe : vibes) {
                Vibe.Type.Companion parser = Vibe.Type.Companion;
                String type = vibe.getType();
                parser.getClass();
                types.add(VibeTypeParser.parseVibeType(type));
            }
            Set set = CollectionsKt.toSet(types);
            notifier.subject.onNext(new ContentNotification(ref, set));
        }
        // The spellfix rebuild runs even when no ref was pending. prepareDatabase still checks for
        // cancellation itself.
        prepareDatabase(getProxy().getDatabase());
        // Reset so that a later batch without a new onPageRef does not reuse this ref.
        this.nextRef = null;
    }

    @Override
    public final void deleteRecords(Database db, List list) {
        Intrinsics.checkNotNullParameter(db, "database");
        Intrinsics.checkNotNullParameter(list, "data");
        if (isCancelled()) {
            return;
        }
        // This argument order selects the path that first deletes rows with the batch's uids and
        // then reinserts, so repeated vibes replace their earlier rows.
        db.runInTransaction(new VibeWriteTask(list, db, this));
    }

    @Override
    public final void prepareDatabase(Database db) {
        Intrinsics.checkNotNullParameter(db, "database");
        if (!isCancelled()) {
            // SyncStarter sets clearFirst to true on an initial pass or a data-version change, and
            // it is passed straight to rebuildSpellfix.
            db.runInTransaction(() -> new SpellfixIndex("vibes").rebuildSpellfix(db, clearFirst));
        }
    }

    @Override
    public final void clearRecords(Database db) {
        Intrinsics.checkNotNullParameter(db, "database");
        // There is no cancellation check here, so a SyncResetTask in mode 0 clears records even
        // after a sync was cancelled.
        db.runInTransaction(new FtsCleanupTask(db, 1));
    }
}
