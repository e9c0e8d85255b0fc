/*
 * Replaces and reads the cached social feed through Room. All three fields must be set before any
 * call, or the !! checks throw. replaceAll runs the delete and the insert inside one write
 * transaction, so a reader sees either the old feed or the new one. getAll maps each row to a
 * SocialItemEntity in ascending id order.
 */
package socialdata

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.messages.storage.MessageCleanupStatement
import app.messages.storage.MessageDao
import java.util.concurrent.Callable

/**
 * The social hub items DAO (Room's generated implementation): the whole feed is replaced at once
 * and read back in feed order.
 */
class PageLoader {
    @JvmField var database: RoomDatabase? = null
    @JvmField var messageDao: MessageDao? = null
    @JvmField var cleanupStatement: MessageCleanupStatement? = null

    /** Deletes every item and inserts [items], in one transaction. */
    suspend fun replaceAll(items: List<SocialItemEntity>) {
        val db = database!!
        CoroutinesRoom.execute(db, true, Callable {
            // The statement is handed back in finally, so it returns to the holder even when the
            // delete throws.
            val statement = cleanupStatement!!.acquire()
            try { statement.executeUpdateDelete() } finally { cleanupStatement!!.release(statement) }
            messageDao!!.insert(items)
        })
    }

    suspend fun getAll(): List<SocialItemEntity> {
        val db = database!!
        val query = RoomSQLiteQuery.acquire("SELECT * FROM items ORDER BY id ASC", 0)
        return CoroutinesRoom.execute(db, false, Callable {
            val cursor = db.query(query)
            try {
                val out = ArrayList<SocialItemEntity>(cursor.count)
                // Returns null for an SQL NULL, and throws if the column is missing.
                fun str(name: String) = cursor.getColumnIndexOrThrow(name).let { if (cursor.isNull(it)) null else cursor.getString(it) }
                while (cursor.moveToNext()) {
                    // The type, created and url columns must not be NULL, or the !! checks throw.
                    out += SocialItemEntity(cursor.getInt(cursor.getColumnIndexOrThrow("id")), str("type")!!, str("created")!!,
                        str("text"), str("image_url"), str("url")!!, str("video_id"), str("video_title"))
                }
                out
            } finally {
                cursor.close()
                // The query is released after the cursor is closed, on both the success path and
                // the failure path.
                query.release()
            }
        })
    }
}
