package app.chat

import app.messages.storage.MessageEntity

/**
 * The chat screen's view of the AI chat: history, sending a prompt and getting the answer,
 * recompose, clear, and the hint shown in the pending reply row.
 */
class ChatRepository(val messageRepository: MessageRepository) {
    val viewType = 0

    suspend fun clear() = messageRepository.clear()

    suspend fun getMessages(): Result<List<MessageEntity>> = messageRepository.getMessages()

    /** Opens the session and reads the history (seeded with the greeting when empty). */
    suspend fun open(): Result<List<MessageEntity>> =
        messageRepository.openChatSession().mapCatching { messageRepository.getMessages().getOrThrow() }

    /** Stores [text] as the user's message and asks the AI; the answer is returned. */
    suspend fun send(text: String): Result<List<MessageEntity>> =
        messageRepository.insertUserMessage(text).mapCatching { messageRepository.requestRobotResponse(false) }

    suspend fun recompose(): Result<List<MessageEntity>> = messageRepository.recompose()

    suspend fun loadFirstMessage(): MessageEntity? = getMessages().getOrNull()?.firstOrNull()

    suspend fun loadLastMessage(): MessageEntity? = messageRepository.getLastMessage().getOrNull()

    /** Shows [hint] in the pending reply row (empty hides it). */
    suspend fun setHint(hint: String) = messageRepository.database.getTextDao().updatePendingResponse(hint)
}
