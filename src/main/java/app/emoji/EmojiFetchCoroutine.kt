package app.emoji

import Z1.h_2
import U1.E_2
import U1.x_2
import app.recents.ActivationState
import app.recents.RecentVibe
import app.vibesdb.RecentVibeInsertAdapter
import app.vibesdb.RecentVibesTrimStatement
import com.qualeren.keyboard.framework.vibes.internal.db.VibesDB_Impl
import com.qualeren.sdk.MochaSdk

class EmojiFetchCoroutine(
    private val repository: EmojiRepository,
    private val emoji: String,
) {
    private suspend fun getEmoji() {
        val dao: ActivationState = repository.database
        // Falls back to the raw string when the SDK has no match for it.
        val resolvedEmoji = MochaSdk.Emoji().getEmoji(emoji)?.emoji ?: emoji
        val emojiEntity = RecentVibe(resolvedEmoji, emoji, System.currentTimeMillis())
        val db: x_2 = dao.db as VibesDB_Impl
        db.b()
        db.c()
        try {
            (dao.insertAdapter as RecentVibeInsertAdapter).i(emojiEntity)
            db.s()
        } finally {
            // Runs even if the insert throws.
            db.l()
        }
        // Trim the stored recents once there are more than 100 of them
        if (dao.size() > 100) {
            val trimDb: x_2 = dao.db as VibesDB_Impl
            trimDb.b()
            val statement: E_2 = dao.trimStatement as RecentVibesTrimStatement
            val sqlStatement: h_2 = statement.a()
            try {
                trimDb.c()
                try {
                    sqlStatement.executeUpdateDelete()
                    trimDb.s()
                } finally {
                    trimDb.l()
                }
            } finally {
                // Runs whether or not the trim succeeds, so the statement is always handed back.
                statement.d(sqlStatement)
            }
        }
    }

    suspend fun invoke() {
        getEmoji()
    }
}
