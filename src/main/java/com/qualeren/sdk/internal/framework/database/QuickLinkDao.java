package com.qualeren.sdk.internal.framework.database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

/**
 * DAO of the quicklinks table: Database_Impl fills the database, the insertion adapter of
 * quicklinks, and the shared "delete by uid" and "delete all" statements.
 */
public final class QuickLinkDao {
    public Database_Impl database;
    public MochaInsertionAdapter insertionAdapter;
    public SharedSQLiteStatement deleteByUidStatement;
    public SharedSQLiteStatement deleteAllStatement;

    public QuickLinkDao() {
    }

    /** Removes every quick link in one transaction. */
    public void clear() {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(statement);
        }
    }

    /**
     * Every quick link with its click and impression counts (null when it has none yet); a link
     * with several analytics rows comes once per row.
     */
    public ArrayList getQuickLinksWithAnalytics() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT q.uid, q.title, q.link, q.thumbnail, q.value, q.packageName, q.fallbackUrl, a.rowid AS a_rowid, a.type, a.clicks, a.impressions FROM quicklinks q LEFT JOIN analytics a ON a.uid = q.uid", 0);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            final ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                VibeDetailEntity link = new VibeDetailEntity(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.isNull(4) ? null : cursor.getDouble(4), cursor.getString(5), cursor.getString(6));
                AnalyticEntity analytic = cursor.isNull(7) ? null
                        : new AnalyticEntity(cursor.getInt(7), cursor.getInt(9), cursor.getInt(10), link.uid, cursor.getString(8));
                result.add(new VibeWithDetail(link, analytic));
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
