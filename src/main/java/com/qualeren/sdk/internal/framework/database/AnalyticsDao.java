/*
 * Reads and writes the analytics table through a Room database. The insert and the two count
 * updates each run in their own transaction, which is marked successful only after the adapter
 * call returns, so an adapter that throws leaves the table unchanged. Reads query by uid and map
 * every row to an AnalyticEntity. The fields are typed Object and cast back to the Room database
 * and adapter types at each use, so the constructor must store objects of exactly those types.
 */
package com.qualeren.sdk.internal.framework.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;

/**
 * DAO of the analytics table (click and impression counts per uid and type). database is the
 * Room database, entries the insertion adapter, updater and classProtos the adapters that update
 * a row's clicks and impressions.
 */
public final class AnalyticsDao {
    public final Object database;
    public final Object entries;
    public final Object updater;
    public final Object classProtos;

    /**
     * Both update adapters are MochaDeletionAdapter instances that differ only in the int passed
     * in: updateClicks uses the one built with 4 and updateImpressions the one built with 5.
     */
    public AnalyticsDao(final Database database) {
        this.database = database;
        this.entries = new MochaInsertionAdapter(database, 5);
        this.updater = new MochaDeletionAdapter(database, 4);
        this.classProtos = new MochaDeletionAdapter(database, 5);
    }

    public void insert(final AnalyticEntity analytic) {
        final RoomDatabase _db = (RoomDatabase) this.database;
        // The insert runs in a transaction that commits only when the insert does not throw.
        _db.assertNotSuspendingTransaction();
        _db.beginTransaction();
        try {
            ((MochaInsertionAdapter) this.entries).insert(analytic);
            _db.setTransactionSuccessful();
        } finally {
            _db.endTransaction();
        }
    }

    /** Sets the clicks of one row (matched by rowid). */
    public void updateClicks(final AnalyticUpdateClicksEntity update) {
        runUpdate((EntityDeletionOrUpdateAdapter) this.updater, update);
    }

    /** Sets the impressions of one row (matched by rowid). */
    public void updateImpressions(final AnalyticUpdateImpressionsEntity update) {
        runUpdate((EntityDeletionOrUpdateAdapter) this.classProtos, update);
    }

    /**
     * Shared body of both updates: assertNotSuspendingTransaction rejects a call made inside a
     * suspending Room transaction, then handle runs between begin and end; if handle throws,
     * setTransactionSuccessful is skipped and endTransaction rolls back.
     */
    private void runUpdate(final EntityDeletionOrUpdateAdapter adapter, final Object update) {
        final RoomDatabase _db = (RoomDatabase) this.database;
        _db.assertNotSuspendingTransaction();
        _db.beginTransaction();
        try {
            adapter.handle(update);
            _db.setTransactionSuccessful();
        } finally {
            _db.endTransaction();
        }
    }

    public ArrayList getAnalytics(final String uid) {
        // The single argument is bound at index 1 because SQLite parameters are 1-based.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from analytics WHERE uid=?", 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, uid);
        final RoomDatabase _db = (RoomDatabase) this.database;
        _db.assertNotSuspendingTransaction();
        // The read runs outside any transaction; with false the cursor is not copied, so it is
        // read directly and must be closed in the finally block.
        final Cursor _cursor = DBUtil.query(_db, _statement, false, null);
        try {
            // Column indexes are looked up once by name before the loop; a missing column throws
            // IllegalArgumentException instead of reading the wrong column.
            final int _cursorIndexOfRowid = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfClicks = CursorUtil.getColumnIndexOrThrow(_cursor, "clicks");
            final int _cursorIndexOfImpressions = CursorUtil.getColumnIndexOrThrow(_cursor, "impressions");
            // The list is sized to the row count; a uid with no rows yields an empty list, not
            // null.
            final ArrayList<AnalyticEntity> _result = new ArrayList<AnalyticEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final int _item_rowid;
                _item_rowid = _cursor.getInt(_cursorIndexOfRowid);
                final String _item_uid;
                _item_uid = _cursor.getString(_cursorIndexOfUid);
                final String _item_type;
                _item_type = _cursor.getString(_cursorIndexOfType);
                final int _item_clicks;
                _item_clicks = _cursor.getInt(_cursorIndexOfClicks);
                final int _item_impressions;
                _item_impressions = _cursor.getInt(_cursorIndexOfImpressions);
                _result.add(new AnalyticEntity(_item_rowid, _item_clicks, _item_impressions, _item_uid, _item_type));
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled statement released even when mapping a row
            // throws.
            _cursor.close();
            _statement.release();
        }
    }
}
