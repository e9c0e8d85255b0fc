package app.chat

import app.chat2.ContextHolder
import app.messages.storage.MessageEntity
import app.messages.storage.MessageSender
import app.storage.LocalStorage
import app.tracking.Analytics
import app.tracking.AnalyticsEvent
import com.jalbedor.tappatext.data.db.JalbedorTextDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import util.runSuspendCatching

/**
 * The AI chat's history and exchanges: the session (topic) in [topicModel], the messages in the
 * Room messages table of [database], the completions from [remoteSource]. The Result-returning
 * calls report failures (no session, no internet, limits) as failed Results.
 */
class MessageRepository(
    val remoteSource: RemoteSource,
    val localStorage: LocalStorage,
    val dispatcher: CoroutineDispatcher,
    val database: JalbedorTextDatabase,
    val contextHolder: ContextHolder,
    @JvmField val topicModel: TopicModel,
    val analytics: Analytics,
) {
    /** Opens the chat session, starting a new topic when none is open or the last one timed out. */
    @JvmName("stepA")
    suspend fun openChatSession(): Result<Any?> = FetchMessagesProvider(this)()

    /** The chat history; a fresh chat is seeded with the greeting and the pending reply row. */
    @JvmName("stepB")
    suspend fun getMessages(): Result<List<MessageEntity>> = MessageListProvider(this)()

    /** Asks for another answer to the last user message; the old answer goes once the new one is in. */
    @JvmName("stepE")
    suspend fun recompose(): Result<List<MessageEntity>> = RecomposeExchangeProvider(this)()

    @JvmName("stepH")
    suspend fun getLastMessage(): Result<MessageEntity?> = runSuspendCatching { LastMessageLoader(this)() }

    @JvmName("stepK")
    suspend fun insertUserMessage(text: String): Result<Any?> = InsertUserMessageProvider(this, text)()

    /** Deletes the messages holding exactly [text]; errors reach the caller. */
    suspend fun deleteMessages(text: String) = DeleteMessagesProvider(this, text)()

    /** Clear chat: the greeting (and the pending reply row) stays, and a new topic starts. */
    suspend fun clear() {
        val dao = database.getTextDao()
        dao.clearMessages()
        // The table keeps its three oldest rows, but a chat is seeded with two: the first prompt
        // would stay too.
        dao.getAllMessages().filterNot { it.index == Int.MAX_VALUE || (it.index == 0 && it.sender == MessageSender.ROBOT) }
            .forEach { dao.deleteMessage(it) }
        topicModel.startNewTopic()
    }

    /**
     * Sends the last user message (with the conversation so far) to the completion server and
     * stores the answer as the next robot message, which is returned.
     */
    @JvmName("stepZ")
    suspend fun requestRobotResponse(recompose: Boolean): List<MessageEntity> = withContext(dispatcher) {
        val dao = database.getTextDao()
        val history = dao.getAllMessages().filter { it.index != Int.MAX_VALUE && it.text.isNotEmpty() }
        val lastUser = history.lastOrNull { it.sender == MessageSender.USER }
            ?: throw IllegalArgumentException("No user message to answer")
        val query = ChatQuery(lastUser.text, history.joinToString("\n") { "${it.sender}: ${it.text}" })
        val topicId = topicModel.getTopicId()
        analytics.dispatch(AnalyticsEvent("openai_text_sent", 0).putAttribute("session_id", topicId)
            .putAttribute("char_count", query.latestPrompt.length), false)
        val answer = remoteSource.requestCompletion(query.latestPrompt, "chat", "default", recompose.takeIf { it })
        analytics.dispatch(AnalyticsEvent("openai_text_received", 0).putAttribute("session_id", topicId)
            .putAttribute("char_count", answer.length), false)
        val message = MessageEntity(0, topicId, topicModel.messageIndex(), System.currentTimeMillis(), MessageSender.ROBOT, answer)
        dao.insertMessage(message)
        listOf(message)
    }
}
