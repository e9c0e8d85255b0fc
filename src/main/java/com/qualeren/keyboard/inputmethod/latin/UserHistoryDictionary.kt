/*
 * Keeps two count tables in memory: addToHistory raises a word's own count and, when there is a
 * previous word, the count of that word following it. getSuggestions reads one table or the other,
 * depending on whether anything is typed. All three public methods lock the instance, so learning
 * never interleaves with a lookup, and every word is lowercased with the dictionary's locale (ROOT
 * when it has none).
 */
package com.qualeren.keyboard.inputmethod.latin

import com.qualeren.keyboard.inputmethod.latin.common.ComposedData
import com.qualeren.keyboard.inputmethod.latin.settings.SettingsValuesForSuggestion
import java.util.Locale

/**
 * Learns the words the user commits and which word followed which. With a typed prefix it
 * suggests the learnt words that start with it; with nothing typed it predicts the words that
 * followed the previous word.
 */
class UserHistoryDictionary(locale: Locale) : Dictionary(TYPE_USER_HISTORY, locale) {
    /**
     * Lowercased word to the number of times it was committed.
     */
    private val unigrams = HashMap<String, Int>()
    /**
     * Previous word to the words seen right after it, each with its count.
     */
    private val bigrams = HashMap<String, HashMap<String, Int>>()

    @Synchronized
    fun addToHistory(word: String, ngramContext: NgramContext?) {
        val w = word.lowercase(locale ?: Locale.ROOT)
        if (w.isEmpty()) return
        unigrams[w] = (unigrams[w] ?: 0) + 1
        // With no previous word (a null context or the beginning of a sentence), only the unigram
        // is counted. For example, addToHistory("You", NgramContext("See")) sets unigrams["you"] =
        // 1 and bigrams["see"]["you"] = 1.
        val prev = ngramContext?.prevWord?.lowercase(locale ?: Locale.ROOT) ?: return
        val next = bigrams.getOrPut(prev) { HashMap() }
        next[w] = (next[w] ?: 0) + 1
    }

    @Synchronized
    override fun getSuggestions(
        composedData: ComposedData?,
        ngramContext: NgramContext?,
        proximityInfoHandle: Long,
        settingsValuesForSuggestion: SettingsValuesForSuggestion?,
        sessionId: Int,
        inputLanguageSwitchCompoundFactor: Float,
        inOutLanguageWeight: FloatArray?,
    ): ArrayList<SuggestedWordInfo>? {
        val typed = composedData?.typedWord?.lowercase(locale ?: Locale.ROOT).orEmpty()
        val result = ArrayList<SuggestedWordInfo>()
        if (typed.isEmpty()) {
            // Without a previous word this returns null, while a previous word with no followers
            // gives an empty list.
            val prev = ngramContext?.prevWord?.lowercase(locale ?: Locale.ROOT) ?: return null
            // The score is count × 100: "you", seen twice after "see", scores 200.
            bigrams[prev]?.forEach { (word, count) ->
                result.add(SuggestedWordInfo(word, prev, count * BIGRAM_WEIGHT, KIND_PREDICTION, this, 0, 0))
            }
        } else {
            // Scans every learnt word, so typing "Yo" (lowercased to "yo") matches "you" and
            // "yoga".
            unigrams.forEach { (word, count) ->
                if (word.startsWith(typed)) {
                    result.add(SuggestedWordInfo(word, count * UNIGRAM_WEIGHT, WordListDictionary.KIND_COMPLETION, this, 0, 0))
                }
            }
        }
        // Highest count first; every match is returned, with no cap.
        result.sortByDescending { it.score }
        return result
    }

    @Synchronized
    override fun isInDictionary(word: String): Boolean = unigrams.containsKey(word.lowercase(locale ?: Locale.ROOT))

    companion object {
        const val KIND_PREDICTION = 10
        private const val UNIGRAM_WEIGHT = 100
        private const val BIGRAM_WEIGHT = 100
    }
}
