/*
 * Runs the chat-history DAO against a fresh in-memory Room database for each test and closes it
 * afterwards. The tests pin ordering by index, the lookups for the last user, robot and overall
 * message, the row updatePendingResponse writes into, a text delete that needs an exact match, a
 * clear that keeps the oldest rows, and a read that fails on an unknown sender.
 */
package app.messages.storage

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.jalbedor.tappatext.data.db.JalbedorTextDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessagesTableTest {
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), JalbedorTextDatabase::class.java).build()
    private val dao = db.getTextDao()

    @After fun close() = db.close()

    /**
     * Every message shares one topic and gets timestamp 1000 + index, so ordering by index and by
     * time agree; the first argument is 0 each time.
     */
    private fun msg(index: Int, sender: MessageSender, text: String) = MessageEntity(0, "topic", index, 1000L + index, sender, text)

    @Test fun historyKeepsOrderAndFindsLastMessages() = runBlocking {
        // The empty row at Int.MAX_VALUE sorts last in getAllMessages, yet the last-robot and
        // last-message lookups are expected to skip it and return "answer".
        dao.insertMessages(listOf(msg(Int.MAX_VALUE, MessageSender.ROBOT, ""), msg(0, MessageSender.ROBOT, "hi")))
        dao.insertMessage(msg(1, MessageSender.USER, "question"))
        dao.insertMessage(msg(2, MessageSender.ROBOT, "answer"))
        assertEquals(listOf("hi", "question", "answer", ""), dao.getAllMessages().map { it.text })
        assertEquals("question", dao.getLastUserMessage()!!.text)
        assertEquals("answer", dao.getLastRobotMessage()!!.text)
        assertEquals("answer", dao.getLastMessage()!!.text)
        // Fills the empty row's text with "typing", which is why "typing" sits last once "answer"
        // is deleted.
        dao.updatePendingResponse("typing")
        dao.deleteMessage(dao.getLastRobotMessage()!!)
        assertEquals(listOf("hi", "question", "typing"), dao.getAllMessages().map { it.text })
    }

    @Test fun clearChatKeepsTheThreeOldestAndTextDeleteMatchesExactly() = runBlocking {
        (0..5).forEach { dao.insertMessage(msg(it, MessageSender.USER, "m$it")) }
        // "m" equals no row's text exactly, so all six rows remain.
        dao.deleteTextMessages("m")
        assertEquals(6, dao.getMessageCount())
        // The clear keeps m0 to m2, the three lowest indices, and leaves no robot messages.
        dao.clearMessages()
        assertEquals(listOf("m0", "m1", "m2"), dao.getAllMessages().map { it.text })
        assertEquals(null, db.getTextDao().getLastRobotMessage())
    }

    @Test fun aRowWithAnUnknownSenderAbortsTheRead() = runBlocking {
        dao.insertMessage(msg(0, MessageSender.USER, "ok"))
        // Raw SQL bypasses the entity types, so an invalid sender string reaches the table and
        // makes the next read throw.
        db.openHelper.writableDatabase.execSQL("INSERT INTO messages (topic_id, `index`, timestamp, sender, text) VALUES (?, ?, ?, ?, ?)", arrayOf<Any>("t", 1, 1, "ALIEN", "x"))
        val error = runCatching { dao.getAllMessages() }.exceptionOrNull()
        assertEquals(IllegalStateException::class.java, error?.javaClass)
    }
}
