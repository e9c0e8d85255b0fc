/*
 * Passes the given text to the text DAO's deleteTextMessages, which does the deletion.
 */
package app.chat

class DeleteMessagesProvider(
    private val repository: MessageRepository,
    private val text: String
) {
    
    suspend operator fun invoke() {
        repository.database.getTextDao().deleteTextMessages(text)
    }
}
