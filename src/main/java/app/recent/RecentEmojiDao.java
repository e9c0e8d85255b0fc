/*
 * Runs the reads of the recent_emojis table on the given RoomDatabase. The constructor builds the
 * insert adapter and the trim statement once. queryAll and size each acquire a pooled
 * RoomSQLiteQuery and run it through DBUtil.query. They release it with the cursor in a finally
 * block, so neither leaks when reading a row throws.
 */
package app.recent;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.messages.storage.MessageCleanupStatement;
import app.recents.RecentVibe;
import app.vibesdb.RecentVibeInsertAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Generated DAO of the recent_emojis table of {@code VibesDB}: the insert adapter, the statement
 * that drops the oldest emojis, and the two queries.
 */
public final class RecentEmojiDao {
    public final RoomDatabase db;
    public final EntityInsertionAdapter<RecentVibe> insertAdapter;
    public final SharedSQLiteStatement trimStatement;

    public RecentEmojiDao(RoomDatabase db) {
        this.db = db;
        this.insertAdapter = new RecentVibeInsertAdapter(db);
        // Kind 2 deletes the emojis with the oldest last_used_time.
        this.trimStatement = new MessageCleanupStatement(db, 2);
    }

    /** Every recent emoji, the most recently used first. */
    public List<RecentVibe> queryAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM recent_emojis ORDER BY last_used_time DESC", 0);
        // Room throws here if this blocking read is made inside a suspending transaction.
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.db, query, false, null);
        try {
            // Each index is looked up once by column name and throws if the column is missing, so
            // a schema change fails here rather than at a row.
            int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            int inputIndex = CursorUtil.getColumnIndexOrThrow(cursor, "input");
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_used_time");
            // Sized from the cursor's row count so the list never grows while filling; an empty
            // table gives an empty list.
            List<RecentVibe> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(new RecentVibe(cursor.getString(labelIndex), cursor.getString(inputIndex), cursor.getLong(timeIndex)));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /** The number of recent emojis stored. */
    public int size() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM recent_emojis", 0);
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.db, query, false, null);
        try {
            // COUNT(*) yields one row; the 0 covers a cursor that has none.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
