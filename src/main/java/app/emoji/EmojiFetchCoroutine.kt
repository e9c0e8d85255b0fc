/*
 * Records one emoji as recently used. The emoji is resolved through the repository, and a
 * timestamped entry is inserted in a Room transaction. The DAO's trim statement then runs in a
 * second transaction once more than 100 entries are stored. Both writes block the calling thread
 * rather than suspending.
 */
package app.emoji

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import app.recent.RecentEmojiDao
import app.recents.RecentVibe

class EmojiFetchCoroutine(
    private val repository: EmojiRepository,
    private val emoji: String,
) {
    private suspend fun getEmoji() {
        val dao: RecentEmojiDao = repository.database
        // Falls back to the raw input when the repository has no match, so an entry is written
        // either way.
        val resolvedEmoji = repository.emojis.getEmoji(emoji)?.emoji ?: emoji
        // The entry keeps both the resolved form and the original input, stamped with the current
        // time in milliseconds.
        val emojiEntity = RecentVibe(resolvedEmoji, emoji, System.currentTimeMillis())
        val db: RoomDatabase = dao.db
        // Room rejects this blocking transaction if the caller already sits inside a suspending
        // one.
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            dao.insertAdapter.insert(emojiEntity)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        // Trim the stored recents once there are more than 100 of them
        if (dao.size() > 100) {
            val trimDb: RoomDatabase = dao.db
            trimDb.assertNotSuspendingTransaction()
            val statement: SharedSQLiteStatement = dao.trimStatement
            // The shared statement is released in the outer finally, so it can be acquired again
            // even if the update throws.
            val sqlStatement: SupportSQLiteStatement = statement.acquire()
            try {
                trimDb.beginTransaction()
                try {
                    sqlStatement.executeUpdateDelete()
                    trimDb.setTransactionSuccessful()
                } finally {
                    trimDb.endTransaction()
                }
            } finally {
                statement.release(sqlStatement)
            }
        }
    }

    suspend fun invoke() {
        getEmoji()
    }
}
