package app.chat

import app.coroutines.runCatchingSuspend

class FetchMessagesProvider(private val repository: MessageRepository) {
    
    /**
     * Errors from opening the chat session come back as a failed Result.
     */
    suspend operator fun invoke(): Result<Any?> {
        return runCatchingSuspend {
            OpenChatSessionCoroutine(repository)()
        }
    }
}
