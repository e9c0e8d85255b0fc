package app.emoji

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.keyboard.core.Editor
import app.analytics.KeyboardAnalytics

class EmojiSender2(
	private val mainDispatcher: CoroutineDispatcher,
	private val editor: Editor,
	private val repo: EmojiRepository,
	private val keyboardAnalytics: KeyboardAnalytics,
) {

	/**
	 * Runs EmojiSender on mainDispatcher and returns its Result, with isNoDiary always true.
	 */
	suspend fun sendEmoji(emoji: EmojiItemState): Result<Unit> = withContext(mainDispatcher) {
		// We’re on the Main dispatcher here:
		val isNoDiary = true

		EmojiSender(emoji, isNoDiary).invoke()
	}


}
