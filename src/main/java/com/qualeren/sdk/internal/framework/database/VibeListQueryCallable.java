/*
 * Runs one prepared Room query against the database held by a VibeDao, maps its cursor to a result
 * and then releases the query. The kind chosen at construction selects the mapping: 0 turns every
 * row into a VibeEntity, and any other value reads a single int count. Because the statement is
 * released in a finally block, an instance must be called only once.
 */
package com.qualeren.sdk.internal.framework.database;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs a vibe query on the database.
 * <br/> Kind '0' maps every row to a {@link VibeEntity}
 * <br/> Any other kind reads a single count from the first column
 */
public final class VibeListQueryCallable implements Callable {
    public final int kind;
    public final VibeDao holder;
    public final androidx.room.RoomSQLiteQuery query;

    /**
     * The constructor takes (dao, query, kind), unlike the field order; the query must already
     * have its arguments bound, since call binds nothing.
     */
    public VibeListQueryCallable(VibeDao handler, androidx.room.RoomSQLiteQuery sqlQuery, int type) {
        this.kind = type;
        this.holder = handler;
        this.query = sqlQuery;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                final androidx.room.RoomDatabase database = (androidx.room.RoomDatabase) holder.database;
                final androidx.room.RoomSQLiteQuery _statement = this.query;

                // With false the cursor is not copied, so it is read directly and must be closed,
                // which the finally block does.
                final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false);
                try {
                    // Every column is looked up by name once; if the query does not select all ten
                    // of these columns, getColumnIndexOrThrow throws before any row is read, so a
                    // count query cannot be run with kind 0.
                    final int _cursorIndexOfUid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfRowid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                    final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfThumbnail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
                    final int _cursorIndexOfMochaRank = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mocha_rank");
                    final int _cursorIndexOfFeatured = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "featured");
                    final int _cursorIndexOfCreatives = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "creatives");
                    final int _cursorIndexOfKeywords = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
                    final ArrayList<VibeEntity> _result = new ArrayList<VibeEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpUid;
                        _tmpUid = _cursor.getString(_cursorIndexOfUid);
                        final int _tmpRowid;
                        _tmpRowid = _cursor.getInt(_cursorIndexOfRowid);
                        final String _tmpType;
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                        final long _tmpCreatedAt;
                        // uid, rowid, type, created_at and mocha_rank are read without an isNull
                        // check, while the nullable columns below keep SQL NULL as Java null.
                        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpThumbnail;
                        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                            _tmpThumbnail = null;
                        } else {
                            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                        }
                        final int _tmpMochaRank;
                        _tmpMochaRank = _cursor.getInt(_cursorIndexOfMochaRank);
                        final Boolean _tmpFeatured;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfFeatured)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfFeatured);
                        }
                        // featured is stored as an integer: NULL stays null, 0 becomes false, and
                        // any other value, e.g. 1 or 2, becomes true.
                        _tmpFeatured = _tmp == null ? null : _tmp != 0;
                        final String _tmpCreatives;
                        if (_cursor.isNull(_cursorIndexOfCreatives)) {
                            _tmpCreatives = null;
                        } else {
                            _tmpCreatives = _cursor.getString(_cursorIndexOfCreatives);
                        }
                        final String _tmpKeywords;
                        if (_cursor.isNull(_cursorIndexOfKeywords)) {
                            _tmpKeywords = null;
                        } else {
                            _tmpKeywords = _cursor.getString(_cursorIndexOfKeywords);
                        }
                        // Arguments go in row-id-first order even though uid is read first; this
                        // order must match VibeEntity's constructor.
                        _result.add(new VibeEntity(_tmpRowid, _tmpUid, _tmpType, _tmpCreatedAt, _tmpName, _tmpThumbnail, _tmpMochaRank, _tmpFeatured, _tmpCreatives, _tmpKeywords));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            default:
                final androidx.room.RoomDatabase db = (androidx.room.RoomDatabase) holder.database;
                final androidx.room.RoomSQLiteQuery statement = this.query;
                final Cursor _cursor_1 = androidx.room.util.DBUtil.query(db, statement, false);
                try {
                    final Integer _result_1;
                    // An empty result gives 0 rather than null; e.g. a COUNT query returning one
                    // row of 7 comes back as Integer 7.
                    if (_cursor_1.moveToFirst()) {
                        final int _tmp_1;
                        // Only column 0 of the first row is read; any further rows or columns are
                        // ignored.
                        _tmp_1 = _cursor_1.getInt(0);
                        _result_1 = _tmp_1;
                    } else {
                        _result_1 = 0;
                    }
                    return _result_1;
                } finally {
                    // As in the list branch, the cursor and statement are freed even if reading
                    // throws.
                    _cursor_1.close();
                    statement.release();
                }
        }
    }
}
