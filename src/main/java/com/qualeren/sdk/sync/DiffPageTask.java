package com.qualeren.sdk.sync;

import com.qualeren.sdk.internal.framework.database.Database;

import java.util.Collections;
import java.util.List;

import kotlin.Pair;

/**
 * Applies one fetched diff page (next hash, records) to the database: the deleted records first,
 * then the inserted ones, in one transaction; then tells the sync the batch is in. Nothing is
 * written once the sync is cancelled.
 */
public final class DiffPageTask implements Runnable {
    public final Pair page;
    public final BaseCampaignSync sync;
    public final String latestRef;

    public DiffPageTask(Pair page, BaseCampaignSync sync, String latestRef) {
        this.page = page;
        this.sync = sync;
        this.latestRef = latestRef;
    }

    @Override
    public void run() {
        if (page == null || sync.isCancelled()) {
            return;
        }
        List<?> records = page.getSecond() != null ? (List<?>) page.getSecond() : Collections.emptyList();
        Database db = sync.getProxy().getDatabase();
        db.runInTransaction(() -> {
            sync.noteRecords(db, records);
            sync.deleteRecords(db, records);
            sync.upsertRecords(db, records);
        });
        sync.onBatchSynced(records, latestRef);
    }
}
