/*
 * Sends a chosen emoji to the text field. Only on success does it run EmojiFetchCoroutine on the
 * repository's dispatcher before logging.
 */
package app.emoji

import app.core.LogFacade
import kotlinx.coroutines.withContext

class EmojiSender(
    private val sender: EmojiCommitter,
) {

    suspend fun send(item: EmojiItemState): Result<Unit> {
        // A failure from sendEmoji, thrown or returned, becomes one failed Result, which is logged
        // and returned rather than thrown.
        val result = runCatching { sender.sendEmoji(item).getOrThrow() }
        if (result.isSuccess) {
            val repository = sender.repository
            withContext(repository.dispatcher) { EmojiFetchCoroutine(repository, item.emoji).invoke() }
            LogFacade.logger.info("$item sent to text field")
        }
        result.exceptionOrNull()?.let { LogFacade.logger.error("failed to send $item to text field", it) }
        return result
    }
}
