/*
 * Loads all stored messages; when there are none, it seeds the conversation with two robot events
 * for the current topic, stores them, and returns that seeded list.
 */
package app.chat

import app.factory.MessageFactory
import app.messages.storage.MessageEntity
import com.jalbedor.tappatext.R

class MessageListLoader(private val repository: MessageRepository) {
    
    suspend operator fun invoke(): List<MessageEntity> {
        return repository.database.getTextDao().getAllMessages().ifEmpty {
            // if we have no messages, insert initial ones
            val topicId = repository.topicModel.getTopicId()
            // The first event, at index 0, fills the initial_message string with the disclaimer
            // string; the second is empty and takes Int.MAX_VALUE, the highest possible index.
            val initialMessages = listOf(
                MessageFactory.createRobotEvent(
                    0, topicId, 
                    String.format(
                        repository.contextHolder.context.getString(R.string.initial_message),
                        repository.contextHolder.context.getString(R.string.disclaimer)
                    )
                ),
                // empty message at the highest index
                MessageFactory.createRobotEvent(Int.MAX_VALUE, topicId, "")
            )
            
            repository.database.getTextDao().insertMessages(initialMessages)
            initialMessages
        }
    }
}
