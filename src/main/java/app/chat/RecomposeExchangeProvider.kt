/*
 * Runs RecomposeExchangeLoader and returns its new messages as a Result from runSuspendCatching.
 */
package app.chat

import util.runSuspendCatching
import app.messages.storage.MessageEntity

class RecomposeExchangeProvider(private val repository: MessageRepository) {
    
    suspend operator fun invoke(): Result<List<MessageEntity>> {
        return runSuspendCatching {
            RecomposeExchangeLoader(repository)()
        }
    }
}
