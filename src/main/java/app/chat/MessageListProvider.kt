package app.chat

import app.coroutines.runCatchingSuspend
import app.messages.storage.MessageEntity

class MessageListProvider(private val repository: MessageRepository) {
    
    /**
     * Loading and seeding failures come back as a failed Result instead of throwing.
     */
    suspend operator fun invoke(): Result<List<MessageEntity>> {
        return runCatchingSuspend {
            MessageListLoader(repository)()
        }
    }
}
