package com.qualeren.sdk.sync;

import com.qualeren.sdk.internal.framework.api.response.DiffItem;
import com.qualeren.sdk.internal.framework.database.Database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;

/**
 * Applies one fetched diff page (next hash, records) to the database: the deleted records first
 * (deleteRecords with the records, noteRecords with their uids), then the inserted ones, in one
 * transaction; then tells the sync the batch is in. Nothing is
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
        // A page holds "delete" records (gone or changed) and "insert" records (new or changed):
        // the deletes go through deleteRecords and, by uid, noteRecords; then the inserts.
        List<Object> deletes = new ArrayList<>();
        List<Object> inserts = new ArrayList<>();
        List<String> deletedUids = new ArrayList<>();
        for (Object record : records) {
            DiffItem item = (DiffItem) record;
            if ("delete".equals(item.getDiffOperation())) {
                deletes.add(record);
                if (item.getUid() != null) {
                    deletedUids.add(item.getUid());
                }
            } else {
                inserts.add(record);
            }
        }
        db.runInTransaction(() -> {
            if (!deletes.isEmpty()) {
                sync.deleteRecords(db, deletes);
                sync.noteRecords(db, deletedUids);
            }
            if (!inserts.isEmpty()) {
                sync.upsertRecords(db, inserts);
            }
        });
        sync.onBatchSynced(records, latestRef);
    }
}
