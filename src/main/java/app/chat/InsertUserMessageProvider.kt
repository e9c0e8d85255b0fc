package app.chat

import app.coroutines.runCatchingSuspend

class InsertUserMessageProvider(
    private val repository: MessageRepository,
    private val text: String
) {
    
    /**
     * Failures in building or inserting the message come back as a failed Result.
     */
    suspend operator fun invoke(): Result<Any?> {
        return runCatchingSuspend {
            InsertUserMessageBlock(repository, text)()
        }
    }
}
