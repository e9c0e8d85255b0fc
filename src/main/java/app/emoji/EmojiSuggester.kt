package app.emoji

import android.content.Context
import android.graphics.Paint
import com.qualeren.keyboard.inputmethod.latin.settings.Settings
import com.qualeren.keyboard.inputmethod.latin.settings.SettingsValues
import app.emoji.Emoji
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class EmojiSuggester(
	private val ioDispatcher: CoroutineDispatcher,
	internal val context: Context,
	internal val emojiRepo: EmojiRepository,
) {

	internal val inverseMap = mutableMapOf<String, List<String>>()

	private val paint = Paint()

	/** Held while the map loads, so calls that come meanwhile wait for that load instead of starting theirs. */
	private val loadLock = Mutex()

	suspend fun findBaseEmoji(emoji: String): String {
		// With no saved skin tone the base emoji is the one to show; no lookup is needed.
		val skinTone = emojiRepo.getSkinTone() ?: return emoji

		// With no entry for the emoji, or no variant in the saved skin tone, the input comes back
		// unchanged.
		val result = emojiRepo.findEmoji(emoji)?.variations ?: return emoji
		for (match in result) {
			if (skinToneOf(match) == skinTone) {
				return match
			}
		}
		return emoji
	}

	var lastCandidates: List<String>? = null

	suspend fun loadCandidates(emoji: String): List<String>? {

		// The map loads lazily on ioDispatcher. If the asset holds no entries, it is read again on
		// every call.
		loadLock.withLock { if (inverseMap.isEmpty()) withContext(ioDispatcher) { InverseMapLoader(this@EmojiSuggester).invoke() } }

		// Cleared first, so an unknown emoji leaves it null.
		lastCandidates = null
		val maxCnt = 3

		val rawEmojis = inverseMap[emoji] ?: return null
		val emojis = rawEmojis
			.filter { e -> paint.hasGlyph(e) }.take(maxCnt).map { findBaseEmoji(it) }
		lastCandidates = emojis

		return emojis
	}

	/** Puts a picked emoji at the top of the recent emojis (the VibesDB recent_emojis table). */
	suspend fun saveRecent(emoji: String) {
		withContext(ioDispatcher) { EmojiFetchCoroutine(emojiRepo, emoji).invoke() }
	}
}
