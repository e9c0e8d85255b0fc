/*
 * Replaces the latest robot reply: it requires a last user message and a last robot message,
 * requests a new robot response, and then deletes the old reply.
 */
package app.chat

import app.core.LogFacade
import app.messages.storage.MessageEntity

class RecomposeExchangeLoader(private val repository: MessageRepository) {
    
    suspend operator fun invoke(): List<MessageEntity> {
        val recomposedUserMessage = repository.database.getTextDao().getLastUserMessage()
            ?: throw IllegalArgumentException("No user message to recompose from")
        
        val previousRobotMessage = repository.database.getTextDao().getLastRobotMessage()
            ?: throw IllegalArgumentException("No robot response to recompose from")
        
        LogFacade.debug("recomposing:\n\tuser: $recomposedUserMessage\n\trobot: $previousRobotMessage")
        
        val newMessages = repository.requestRobotResponse(true)
        
        // Deleting after the request means that if the request throws, the old reply is still
        // stored.
        repository.database.getTextDao().deleteMessage(previousRobotMessage)
        
        return newMessages
    }
}
