/*
 * Builds a user message with id 0, the current topic id, the topic's current message index and the
 * current time, stores it through the text DAO, and returns that same entity.
 */
package app.chat

import app.messages.storage.MessageEntity
import app.messages.storage.MessageSender

class InsertUserMessageBlock(
    private val repository: MessageRepository,
    private val text: String
) {
    
    suspend operator fun invoke(): MessageEntity {
        val message = MessageEntity(
            0, repository.topicModel.getTopicId(),
            repository.topicModel.messageIndex(),
            System.currentTimeMillis(),
            MessageSender.USER,
            text
        )
        repository.database.getTextDao().insertMessage(message)
        return message
    }
}
