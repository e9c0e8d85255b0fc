package vibes

import analytics.KeyboardAnalytics
import app.emoji.EmojiSuggester
import app.keyboard.core.Editor
import com.qualeren.keyboard.inputmethod.latin.Dictionary
import com.qualeren.keyboard.inputmethod.latin.LastComposedWord
import com.qualeren.keyboard.inputmethod.latin.SuggestedWordInfo
import com.qualeren.keyboard.inputmethod.latin.SuggestedWords

/**
 * Adds emojis for the typed word (or, on a prediction, the word just committed) to the suggestion
 * strip's emoji row; a picked emoji suggestion goes to the recent emojis and is counted.
 */
class MochaEmojiProcessor(
    private val editor: Editor,
    private val emojiCollector: EmojiSuggester,
    private val uuidRepository: UuidRepository,
    private val lastComposedWord: () -> LastComposedWord?,
    private val keyboardAnalytics: KeyboardAnalytics,
) {

    suspend fun process(suggestedWords: SuggestedWords): SuggestedWords {
        val word = wordOf(suggestedWords)?.trim()?.lowercase()
        if (word.isNullOrEmpty()) return suggestedWords
        val emojis = emojiCollector.loadCandidates(word)
        if (emojis.isNullOrEmpty()) {
            uuidRepository.clear()
            return suggestedWords
        }
        uuidRepository.newShowing(emojis)

        // The emojis go to the strip's emoji row (sortedWords); the words keep their slots.
        suggestedWords.sortedWords = ArrayList(emojis.mapIndexed { i, emoji ->
            SuggestedWordInfo(emoji, Int.MAX_VALUE - i, KIND_EMOJI, Dictionary.HARDCODED, 0, i)
        })
        return suggestedWords
    }

    suspend fun onSuggestionPicked(suggestionInfo: SuggestedWordInfo) {
        if (!suggestionInfo.isKind(KIND_EMOJI) || !uuidRepository.isShown(suggestionInfo.word)) return
        uuidRepository.clear()
        emojiCollector.saveRecent(suggestionInfo.word)
        keyboardAnalytics.reportCount("emoji_suggestion_picked_count")
    }

    private fun wordOf(suggestedWords: SuggestedWords): String? {
        val typed = suggestedWords.getTypedWordInfoOrNull()?.word
        if (!typed.isNullOrEmpty()) return typed
        // A prediction follows a committed word: the emojis are for that word.
        return if (suggestedWords.isPrediction) lastComposedWord()?.mCommittedWord else null
    }

    companion object {
        /** The kind of an emoji suggestion (kinds up to 10 are the dictionaries'). */
        const val KIND_EMOJI = 12
    }
}
