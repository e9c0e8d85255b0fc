/*
 * Inserts a user message with the given text via InsertUserMessageBlock and returns the outcome as
 * a Result from runSuspendCatching.
 */
package app.chat

import util.runSuspendCatching

class InsertUserMessageProvider(
    private val repository: MessageRepository,
    private val text: String
) {
    
    suspend operator fun invoke(): Result<Any?> {
        return runSuspendCatching {
            InsertUserMessageBlock(repository, text)()
        }
    }
}
