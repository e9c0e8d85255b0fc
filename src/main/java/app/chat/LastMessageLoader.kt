/*
 * Returns the last stored message from the text DAO, or null when there is none.
 */
package app.chat

import app.messages.storage.MessageEntity

class LastMessageLoader(private val repository: MessageRepository) {
    
    suspend operator fun invoke(): MessageEntity? {
        return repository.database.getTextDao().getLastMessage()
    }
}
