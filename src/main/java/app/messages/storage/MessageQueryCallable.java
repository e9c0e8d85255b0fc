/*
 * Runs one Room read query, built elsewhere and passed in, against the holder's database and maps
 * the resulting cursor to the value the kind asks for. Kinds 0 and 3 return a list of
 * MessageEntity. Kinds 1 and 2, and any kind from 7 up or below 0, return a single MessageEntity
 * or null. Kinds 4 and 5 return an Integer, and kind 6 returns a String or null. Every branch
 * closes the cursor and releases the query in a finally block, on success and on exceptions alike,
 * so an instance serves one call.
 */
package app.messages.storage;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.jalbedor.tappatext.data.db.JalbedorTextDatabase_Impl;

import converters.SenderConverter;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;

public final class MessageQueryCallable implements Callable {
    /**
     * Selects the result shape, so the query's columns must match it: entity kinds look columns up
     * by name and scalar kinds read column 0.
     */
    public final int kind;
    /**
     * Supplies the database; its database field is cast to the generated implementation class, so
     * any other database type throws ClassCastException.
     */
    public final MessageDatabaseHolder holder;
    /**
     * Owned by this callable once constructed: call() releases it, so the caller must not release
     * or reuse it.
     */
    public final RoomSQLiteQuery query;

    public MessageQueryCallable(MessageDatabaseHolder messageDatabaseHolder, RoomSQLiteQuery roomSQLiteQuery, int kind) {
        this.kind = kind;
        this.holder = messageDatabaseHolder;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        int count;
        boolean isNull;
        String senderName;
        MessageEntity result;
        int kind = this.kind;
        // Declared outside the switch and reassigned per row; only the current row's value is
        // used.
        MessageSender sender = null;
        RoomSQLiteQuery query = this.query;
        MessageDatabaseHolder messageDatabaseHolder = this.holder;
        switch (kind) {
            case 0: {
                Cursor cursor = DBUtil.query((JalbedorTextDatabase_Impl) messageDatabaseHolder.database, query, false);
                try {
                    // Each column index is resolved once before the loop and throws if the query
                    // did not select that column, so a query without text fails before any row is
                    // read.
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int topicIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "topic_id");
                    int indexColumn = CursorUtil.getColumnIndexOrThrow(cursor, "index");
                    int timestampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    int senderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sender");
                    int textColumn = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                    // Presized to the row count; each row adds one entity in cursor order, e.g. a
                    // three-row cursor yields a three-element list.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idColumn);
                        String topicId = cursor.getString(topicIdColumn);
                        int index = cursor.getInt(indexColumn);
                        long timestamp = cursor.getLong(timestampColumn);
                        // A NULL sender column is passed on as null rather than read as a string,
                        // leaving the mapping to SenderConverter.toSender.
                        if (!cursor.isNull(senderColumn)) {
                            senderName = cursor.getString(senderColumn);
                        } else {
                            senderName = null;
                        }
                        sender = SenderConverter.toSender(senderName);
                        // A null sender from the converter aborts the whole read with
                        // IllegalStateException, so no partial list is returned. A NULL topic_id
                        // or text instead makes the MessageEntity constructor throw.
                        if (sender != null) {
                            arrayList.add(new MessageEntity(id, topicId, index, timestamp, sender, cursor.getString(textColumn)));
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'com.jalbedor.tappatext.data.db.JalbedorTextMessageEntity.Sender', but it was NULL.");
                        }
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    // Runs even when mapping throws, so the pooled query is released once per
                    // call.
                    query.release();
                }
            }
            case 1: {
                Cursor cursor = DBUtil.query((JalbedorTextDatabase_Impl) messageDatabaseHolder.database, query, false);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int topicIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "topic_id");
                    int indexColumn = CursorUtil.getColumnIndexOrThrow(cursor, "index");
                    int timestampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    int senderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sender");
                    int textColumn = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                    // Only the first row is mapped; any further rows are ignored, and an empty
                    // cursor yields null.
                    if (cursor.moveToFirst()) {
                        int id = cursor.getInt(idColumn);
                        String topicId = cursor.getString(topicIdColumn);
                        int index = cursor.getInt(indexColumn);
                        long timestamp = cursor.getLong(timestampColumn);
                        if (!cursor.isNull(senderColumn)) {
                            senderName = cursor.getString(senderColumn);
                        } else {
                            senderName = null;
                        }
                        sender = SenderConverter.toSender(senderName);
                        if (sender != null) {
                            // The text column is read last, straight into the constructor, so a
                            // NULL there throws from the constructor's null check.
                            result = new MessageEntity(id, topicId, index, timestamp, sender, cursor.getString(textColumn));
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'com.jalbedor.tappatext.data.db.JalbedorTextMessageEntity.Sender', but it was NULL.");
                        }
                    } else {
                        result = null;
                    }
                    return result;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            // Same single-row mapping as kind 1; the two kinds differ only by the query the caller
            // passes in.
            case 2: {
                Cursor cursor = DBUtil.query((JalbedorTextDatabase_Impl) messageDatabaseHolder.database, query, false);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int topicIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "topic_id");
                    int indexColumn = CursorUtil.getColumnIndexOrThrow(cursor, "index");
                    int timestampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    int senderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sender");
                    int textColumn = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                    // moveToFirst returns false on an empty cursor, which sends control to the
                    // null result.
                    if (cursor.moveToFirst()) {
                        int id = cursor.getInt(idColumn);
                        String topicId = cursor.getString(topicIdColumn);
                        int index = cursor.getInt(indexColumn);
                        long timestamp = cursor.getLong(timestampColumn);
                        if (!cursor.isNull(senderColumn)) {
                            senderName = cursor.getString(senderColumn);
                        } else {
                            senderName = null;
                        }
                        sender = SenderConverter.toSender(senderName);
                        if (sender != null) {
                            result = new MessageEntity(id, topicId, index, timestamp, sender, cursor.getString(textColumn));
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'com.jalbedor.tappatext.data.db.JalbedorTextMessageEntity.Sender', but it was NULL.");
                        }
                    } else {
                        result = null;
                    }
                    return result;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            // Same list mapping as kind 0, including the all-or-nothing failure on a null sender.
            case 3: {
                Cursor cursor = DBUtil.query((JalbedorTextDatabase_Impl) messageDatabaseHolder.database, query, false);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int topicIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "topic_id");
                    int indexColumn = CursorUtil.getColumnIndexOrThrow(cursor, "index");
                    int timestampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    int senderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sender");
                    int textColumn = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    // moveToNext starts before the first row, so the loop visits every row once
                    // and an empty cursor yields an empty list, never null.
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idColumn);
                        String topicId = cursor.getString(topicIdColumn);
                        int index = cursor.getInt(indexColumn);
                        long timestamp = cursor.getLong(timestampColumn);
                        if (!cursor.isNull(senderColumn)) {
                            senderName = cursor.getString(senderColumn);
                        } else {
                            senderName = null;
                        }
                        sender = SenderConverter.toSender(senderName);
                        if (sender != null) {
                            arrayList.add(new MessageEntity(id, topicId, index, timestamp, sender, cursor.getString(textColumn)));
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'com.jalbedor.tappatext.data.db.JalbedorTextMessageEntity.Sender', but it was NULL.");
                        }
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            // Reads column 0 of the first row as an int, e.g. a first row holding 12 returns
            // Integer 12; an empty cursor gives 0.
            case 4: {
                Cursor cursor = DBUtil.query((JalbedorTextDatabase_Impl) messageDatabaseHolder.database, query, false);
                try {
                    if (cursor.moveToFirst()) {
                        count = cursor.getInt(0);
                    } else {
                        count = 0;
                    }
                    return Integer.valueOf(count);
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            // Same scalar read as kind 4, returned boxed as an Integer.
            case 5: {
                Cursor cursor = DBUtil.query((JalbedorTextDatabase_Impl) messageDatabaseHolder.database, query, false);
                try {
                    if (cursor.moveToFirst()) {
                        count = cursor.getInt(0);
                    } else {
                        count = 0;
                    }
                    return Integer.valueOf(count);
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            // Null is returned both for an empty cursor and for a NULL in column 0; a first row
            // holding "abc" returns "abc".
            case 6: {
                Cursor cursor = DBUtil.query((JalbedorTextDatabase_Impl) messageDatabaseHolder.database, query, false);
                try {
                    if (cursor.moveToFirst()) {
                        isNull = cursor.isNull(0);
                    } else {
                        isNull = true;
                    }
                    if (!isNull) {
                        return cursor.getString(0);
                    }
                    return null;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            // Reached for kind 7 and above and for negative kinds; maps at most the first row,
            // like kinds 1 and 2.
            default: {
                Cursor cursor = DBUtil.query((JalbedorTextDatabase_Impl) messageDatabaseHolder.database, query, false);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int topicIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "topic_id");
                    int indexColumn = CursorUtil.getColumnIndexOrThrow(cursor, "index");
                    int timestampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    int senderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sender");
                    int textColumn = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                    if (cursor.moveToFirst()) {
                        int id = cursor.getInt(idColumn);
                        String topicId = cursor.getString(topicIdColumn);
                        int index = cursor.getInt(indexColumn);
                        long timestamp = cursor.getLong(timestampColumn);
                        if (!cursor.isNull(senderColumn)) {
                            senderName = cursor.getString(senderColumn);
                        } else {
                            senderName = null;
                        }
                        sender = SenderConverter.toSender(senderName);
                        if (sender != null) {
                            result = new MessageEntity(id, topicId, index, timestamp, sender, cursor.getString(textColumn));
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'com.jalbedor.tappatext.data.db.JalbedorTextMessageEntity.Sender', but it was NULL.");
                        }
                    } else {
                        result = null;
                    }
                    // Null here means the query returned no rows; a row with a null sender throws
                    // instead.
                    return result;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }
    }
}
