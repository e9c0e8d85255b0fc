package app.emoji

import app.core.ScreenState
import app.util.suspendRunCatching
import kotlinx.coroutines.withContext

class EmojiSender(
    private val sender: EmojiSender2,
) {

    suspend fun send(item: EmojiItemState): Result<Unit> {
        val result = suspendRunCatching { sender.sendEmoji(item) }
        if (result.isSuccess) {
            val repository = sender.repository
            // Only a successful send is marked as used, on the repository dispatcher, so failed
            // sends never reach the recent list.
            withContext(repository.dispatcher) { repository.database.markUsed(item.id) }
            ScreenState.info("$item sent to text field")
        }
        result.exceptionOrNull()?.let { ScreenState.error("failed to send $item to text field", it) }
        return result
    }
}
