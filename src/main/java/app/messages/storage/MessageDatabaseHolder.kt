package app.messages.storage

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable

/**
 * The AI chat's messages DAO (Room's generated JalbedorTextDao implementation): reads go through
 * MessageQueryCallable, single writes through MessageWriteCallable, each off the main thread.
 */
class MessageDatabaseHolder(@JvmField val database: RoomDatabase) {
    @JvmField val messageDao = MessageDao(database, 21)
    @JvmField val messageDeleteDao = MessageDeleteDao(database, 21)
    private val clearStatement = MessageCleanupStatement(database, 0)
    private val updateResponseStatement = MessageCleanupStatement(database, 1)

    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> read(sql: String, kind: Int, vararg args: String): T {
        val query = RoomSQLiteQuery.acquire(sql, args.size)
        args.forEachIndexed { i, arg -> query.bindString(i + 1, arg) }
        return CoroutinesRoom.execute(database, false, MessageQueryCallable(this, query, kind) as Callable<T>)
    }

    /** Every message of the chat, oldest first; the pending robot reply (highest index) last. */
    suspend fun getAllMessages(): List<MessageEntity> =
        read("SELECT * FROM messages ORDER BY `index` ASC, timestamp ASC", 0)

    /** The latest written message, leaving out the pending robot reply. */
    suspend fun getLastMessage(): MessageEntity? =
        read("SELECT * FROM messages WHERE `index` != 2147483647 ORDER BY `index` DESC, timestamp DESC LIMIT 1", 1)

    suspend fun getLastUserMessage(): MessageEntity? =
        read("SELECT * FROM messages WHERE sender = ? ORDER BY `index` DESC, timestamp DESC LIMIT 1", 2, MessageSender.USER.name)

    suspend fun getLastRobotMessage(): MessageEntity? =
        read("SELECT * FROM messages WHERE sender = ? AND `index` != 2147483647 ORDER BY `index` DESC, timestamp DESC LIMIT 1", 7, MessageSender.ROBOT.name)

    suspend fun getMessageCount(): Int = read("SELECT COUNT(*) FROM messages", 4)

    suspend fun insertMessage(message: MessageEntity) {
        CoroutinesRoom.execute(database, true, MessageWriteCallable(this, message, 0))
    }

    suspend fun insertMessages(messages: List<MessageEntity>) {
        CoroutinesRoom.execute(database, true, Callable { messages.forEach { messageDao.insert(it) } })
    }

    suspend fun deleteMessage(message: MessageEntity) {
        CoroutinesRoom.execute(database, true, MessageWriteCallable(this, message, 1))
    }

    /** Deletes the messages holding exactly this text. */
    suspend fun deleteTextMessages(text: String) {
        CoroutinesRoom.execute(database, true, Callable {
            val statement = database.compileStatement("DELETE FROM messages WHERE text = ?")
            statement.bindString(1, text)
            try { statement.executeUpdateDelete() } finally { statement.close() }
        })
    }

    /** Clear chat: only the three oldest messages (the greeting) stay. */
    suspend fun clearMessages() {
        CoroutinesRoom.execute(database, true, Callable {
            val statement = clearStatement.acquire()
            try { statement.executeUpdateDelete() } finally { clearStatement.release(statement) }
        })
    }

    /** Writes the text of the pending robot reply (the row at the highest index). */
    suspend fun updatePendingResponse(text: String) {
        CoroutinesRoom.execute(database, true, Callable {
            val statement = updateResponseStatement.acquire()
            statement.bindString(1, text)
            try { statement.executeUpdateDelete() } finally { updateResponseStatement.release(statement) }
        })
    }
}
