package app.emoji

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.keyboard.core.Editor
import analytics.KeyboardAnalytics

class EmojiCommitter(
	private val mainDispatcher: CoroutineDispatcher,
	val editor: Editor,
	internal val repository: EmojiRepository,
	val keyboardAnalytics: KeyboardAnalytics,
) {

	/**
	 * Counts the emoji and writes it into the field on mainDispatcher; a failure comes back as the
	 * Result's exception.
	 */
	suspend fun sendEmoji(emoji: EmojiItemState): Result<Unit> = withContext(mainDispatcher) {
		// We’re on the Main dispatcher here:
		runCatching {
			ClearCountsSuspend(this@EmojiCommitter, emoji, null).invokeSuspend(Unit)
			Unit
		}
	}


}
