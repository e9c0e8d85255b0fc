/*
 * Runs MessageListLoader for the repository and returns its message list as a Result from
 * runSuspendCatching.
 */
package app.chat

import util.runSuspendCatching
import app.messages.storage.MessageEntity

class MessageListProvider(private val repository: MessageRepository) {
    
    suspend operator fun invoke(): Result<List<MessageEntity>> {
        return runSuspendCatching {
            MessageListLoader(repository)()
        }
    }
}
