/*
 * Invokes OpenChatSessionCoroutine for the repository as a suspend function and returns its
 * outcome as a Result.
 */
package app.chat

import util.runSuspendCatching

class FetchMessagesProvider(private val repository: MessageRepository) {
    
    suspend operator fun invoke(): Result<Any?> {
        return runSuspendCatching {
            (OpenChatSessionCoroutine(repository, null) as suspend () -> Unit)()
        }
    }
}
