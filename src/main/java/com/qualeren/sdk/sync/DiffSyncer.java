package com.qualeren.sdk.sync;

import com.qualeren.sdk.Vibe;
import com.qualeren.sdk.VibeTypeParser;
import com.qualeren.sdk.content.ContentNotification;
import com.qualeren.sdk.internal.framework.api.response.ApiVibe;
import com.qualeren.sdk.internal.framework.data.CampaignType;
import com.qualeren.sdk.internal.framework.data.EventSubjectHolder;
import com.qualeren.sdk.internal.framework.database.Database;
import com.qualeren.sdk.internal.framework.database.FtsCleanupTask;

import kotlin.jvm.functions.Function0;
import tasks.PostRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Diff sync for vibes. Every write is posted to the database executor and skipped once the sync is
 * cancelled.
 */
public final class DiffSyncer extends BaseCampaignSync {
    public EventSubjectHolder contentNotifier;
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
        runtime.Intrinsics.checkNotNullParameter(db, "database");
        runtime.Intrinsics.checkNotNullParameter(list, "data");
        if (!isCancelled()) {
            db.execute(new PostRunnable(22, db, list));
        }
    }

    @Override
    public final void upsertRecords(Database db, List list) {
        runtime.Intrinsics.checkNotNullParameter(db, "database");
        runtime.Intrinsics.checkNotNullParameter(list, "data");
        if (isCancelled()) {
            return;
        }
        // Mode 1 of VibeWriteTask: insert without a prior delete.
        db.execute(new VibeWriteTask(db, list, this));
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
                // contentNotifier must be assigned before a batch with a non-null nextRef arrives.
                runtime.Intrinsics.throwUninitializedPropertyAccessException("contentNotifier");
                throw null;
            }
            Iterable<ApiVibe> vibes = records;
            ArrayList types = new ArrayList(collections.IterablesKt.collectionSizeOrDefault(vibes, 10));
            for (ApiVibe vibe : vibes) {
                VibeTypeParser parser = Vibe.Type.Companion;
                String type = vibe.type;
                parser.getClass();
                types.add(VibeTypeParser.parseVibeType(type));
            }
            // Duplicate types collapse, so the notification lists each vibe type once.
            Set set = collections.CollectionsKt.toSet(types);
            notifier.subject.onNext(new ContentNotification(ref, set));
        }
        prepareDatabase(getProxy().getDatabase());
        this.nextRef = null;
    }

    @Override
    public final void deleteRecords(Database db, List list) {
        runtime.Intrinsics.checkNotNullParameter(db, "database");
        runtime.Intrinsics.checkNotNullParameter(list, "data");
        if (isCancelled()) {
            return;
        }
        // Mode 0 of VibeWriteTask: deletes by uid, then inserts the given list.
        db.execute(new VibeWriteTask(list, db, this));
    }

    @Override
    public final void prepareDatabase(Database db) {
        runtime.Intrinsics.checkNotNullParameter(db, "database");
        if (!isCancelled()) {
            db.execute(new PostRunnable(21, db, this));
        }
    }

    @Override
    public final void clearRecords(Database db) {
        runtime.Intrinsics.checkNotNullParameter(db, "database");
        // Not gated on cancellation, so the reset paths in SyncResetTask still clear data after a
        // cancel.
        db.execute(new FtsCleanupTask(db, 1));
    }
}
