/*
 * Applies filter-word diffs to the database, where each ApiFilterWords record carries a uid, a
 * diff operation and an array of words. Insert records become one FilterWordEntity per lower-cased
 * word, and delete records remove their lower-cased words for that uid. clearRecords empties the
 * table through the DAO's shared delete statement, and noteRecords does nothing beyond its null
 * checks.
 */
package com.qualeren.sdk.sync;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.messages.storage.MessageCleanupStatement;
import androidx.room.EntityInsertionAdapter;

import com.qualeren.sdk.internal.ImageUrlUtils;
import com.qualeren.sdk.internal.framework.data.CampaignType;
import com.qualeren.sdk.internal.framework.database.Database;
import com.qualeren.sdk.internal.framework.database.Database_Impl;
import com.qualeren.sdk.internal.framework.database.FilterWordDao;
import com.qualeren.sdk.internal.framework.database.FilterWordEntity;
import com.qualeren.sdk.sync.api.ApiFilterWords;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FilterWordsSync extends BaseCampaignSync {

    @Override
    public final void noteRecords(Database db, List<?> apiRecords) {
        Intrinsics.checkNotNullParameter(db, "database");
        Intrinsics.checkNotNullParameter(apiRecords, "data");
    }

    @Override
    public final void upsertRecords(Database db, List<?> apiRecords) {
        Intrinsics.checkNotNullParameter(db, "database");
        Intrinsics.checkNotNullParameter(apiRecords, "data");

        FilterWordDao dao = db.filterWordDao();
        List<ApiFilterWords> inserts = new ArrayList<>();
        // Keeps only records whose operation equals "insert". A null operation compares unequal
        // and is skipped, and delete records are left to deleteRecords.
        for (Object item : apiRecords) {
            if (Intrinsics.areEqual(((ApiFilterWords) item).getDiffOperation(), "insert")) {
                inserts.add((ApiFilterWords) item);
            }
        }
        List<FilterWordEntity> entities = new ArrayList<>();
        for (ApiFilterWords filterWordSet : inserts) {
            // A record with no words array contributes nothing.
            List<FilterWordEntity> filterWordEntityListOf = Collections.emptyList();
            String[] v2 = filterWordSet.getWords();
            if (v2 != null) {
                List<FilterWordEntity> entities3 = new ArrayList<>(v2.length);
                for (String it : v2) {
                    // Locale.ROOT keeps the result independent of the device locale; the Turkish
                    // locale, for one, maps "I" to a dotless i.
                    String lowerWord = it.toLowerCase(java.util.Locale.ROOT);
                    // A null uid stops the loop at the first word before anything is added, so
                    // such a record contributes no rows. With uid "u1" and words ["Foo", "Bar"],
                    // the rows are ("foo", "u1") and ("bar", "u1").
                    if (filterWordSet.getUid() == null) {
                        break;
                    }
                    String uid = filterWordSet.getUid();
                    FilterWordEntity e = new FilterWordEntity(lowerWord, uid);
                    entities3.add(e);
                }
                filterWordEntityListOf = entities3;
            }
            entities.addAll(filterWordEntityListOf);
        }
        // With nothing to insert, no transaction is opened at all.
        if (!entities.isEmpty()) {
            // Outer transaction wraps the DAO's own transactional insert
            RoomDatabase roomDb = (Database_Impl) dao.database;
            roomDb.beginTransaction();
            try {
                roomDb.assertNotSuspendingTransaction();
                // This transaction is nested in the outer one, and both must be marked successful
                // for the insert to commit. An exception from insert skips both marks, so the
                // whole batch rolls back.
                roomDb.beginTransaction();
                try {
                    ((EntityInsertionAdapter) dao.insertionAdapter).insert(entities);
                    roomDb.setTransactionSuccessful();
                } finally {
                    roomDb.endTransaction();
                }
                roomDb.setTransactionSuccessful();
            } finally {
                roomDb.endTransaction();
            }
        }

    }

    @Override
    public final void deleteRecords(Database db, List<?> apiRecords) {
        Intrinsics.checkNotNullParameter(db, "database");
        Intrinsics.checkNotNullParameter(apiRecords, "data");

        FilterWordDao dao = db.filterWordDao();
        List<ApiFilterWords> deletedItems = new ArrayList<>();
        for (Object item : apiRecords) {
            if (Intrinsics.areEqual(((ApiFilterWords) item).getDiffOperation(), "delete")) {
                deletedItems.add((ApiFilterWords) item);
            }
        }
        for (ApiFilterWords toDelete : deletedItems) {
            String uid = toDelete.getUid();
            // Delete records with a null uid or a null words array are skipped without error.
            if (uid != null) {
                String[] words = toDelete.getWords();
                if (words != null) {
                    List<String> wordsLower = new ArrayList<>(words.length);
                    for (String word : words) {
                        // Lower-cased the same way as on insert, so the words match the stored
                        // rows.
                        String lcWord = word.toLowerCase(java.util.Locale.ROOT);
                        wordsLower.add(lcWord);
                    }
                    RoomDatabase roomDb = (Database_Impl) dao.database;
                    // Each record's deletion commits in its own transaction here. A failure on a
                    // later record therefore does not undo earlier ones, unless a caller's
                    // transaction encloses this call.
                    roomDb.beginTransaction();
                    try {
                        FilterWordQueries.deleteWords(dao, uid, wordsLower);
                        roomDb.setTransactionSuccessful();
                    } finally {
                        roomDb.endTransaction();
                    }
                }
            }
        }
    }

    @Override
    public final void clearRecords(Database db) {
        Intrinsics.checkNotNullParameter(db, "database");

        FilterWordDao dao = db.filterWordDao();
        RoomDatabase roomDb = (Database_Impl) dao.database;
        // Same nesting as upsertRecords: the outer and inner transactions must both be marked
        // successful for the delete to commit.
        roomDb.beginTransaction();
        try {
            roomDb.assertNotSuspendingTransaction();
            SharedSQLiteStatement cleanup = (MessageCleanupStatement) dao.deleteAllStatement;
            // The shared statement is acquired for this call and released in finally, so it goes
            // back to the DAO even when executing it throws.
            SupportSQLiteStatement statement = cleanup.acquire();
            try {
                roomDb.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    roomDb.setTransactionSuccessful();
                } finally {
                    roomDb.endTransaction();
                }
            } finally {
                cleanup.release(statement);
            }
            roomDb.setTransactionSuccessful();
        } finally {
            roomDb.endTransaction();
        }
    }

    public FilterWordsSync(CampaignType campaignId, Class<?> modelClass, boolean includeDeleted, Function0 cancelSignal) {
        super(campaignId, modelClass, includeDeleted, cancelSignal);
    }
}
