package com.qualeren.sdk.sync;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.qualeren.sdk.internal.framework.database.FilterWordDao;

import java.io.IOException;
import java.util.List;

/** The filter_words delete that the filter words diff sync runs for one word set. */
final class FilterWordQueries {
    private FilterWordQueries() {
    }

    /** Deletes the given words of the set uid; the caller holds the transaction. */
    static void deleteWords(FilterWordDao dao, String uid, List<String> words) {
        if (words.isEmpty()) {
            return;
        }
        StringBuilder sql = new StringBuilder("DELETE FROM filter_words WHERE diff_uid = ? AND name IN (");
        for (int i = 0; i < words.size(); i++) {
            sql.append(i == 0 ? "?" : ",?");
        }
        sql.append(")");
        RoomDatabase db = (RoomDatabase) dao.database;
        db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = db.compileStatement(sql.toString());
        try {
            statement.bindString(1, uid);
            for (int i = 0; i < words.size(); i++) {
                statement.bindString(i + 2, words.get(i));
            }
            statement.executeUpdateDelete();
        } finally {
            try {
                statement.close();
            } catch (IOException ignored) {
            }
        }
    }
}
