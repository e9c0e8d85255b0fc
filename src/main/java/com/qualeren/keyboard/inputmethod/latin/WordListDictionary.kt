/*
 * read parses a stream into a word-to-frequency map, and the dictionary keeps that map. For each
 * lookup, getSuggestions scores every entry against the typed word as an exact match, a completion
 * or a one-edit correction, sorts the matches by score and keeps the best 18. isOneEditAway
 * decides the corrections.
 */
package com.qualeren.keyboard.inputmethod.latin

import com.qualeren.keyboard.inputmethod.latin.common.ComposedData
import com.qualeren.keyboard.inputmethod.latin.settings.SettingsValuesForSuggestion
import java.io.InputStream
import java.util.Locale

/**
 * The main dictionary: a word list with frequencies ("word frequency" per line). It completes the
 * typed prefix and corrects words one edit away.
 */
class WordListDictionary(
    locale: Locale,
    private val frequencies: Map<String, Int>,
) : Dictionary(TYPE_MAIN, locale) {

    override fun getSuggestions(
        composedData: ComposedData?,
        ngramContext: NgramContext?,
        proximityInfoHandle: Long,
        settingsValuesForSuggestion: SettingsValuesForSuggestion?,
        sessionId: Int,
        inputLanguageSwitchCompoundFactor: Float,
        inOutLanguageWeight: FloatArray?,
    ): ArrayList<SuggestedWordInfo>? {
        // A null composedData or an empty typed word yields null, not an empty list.
        val typed = composedData?.typedWord?.lowercase(locale ?: Locale.ROOT) ?: return null
        if (typed.isEmpty()) return null
        val result = ArrayList<SuggestedWordInfo>()
        for ((word, frequency) in frequencies) {
            // For a frequency of 100 for "the": typing "the" scores 400, typing "th" scores 200,
            // and typing "thw" (one substitution) scores 50, because the division is integer.
            val score = when {
                word == typed -> frequency * 4
                word.startsWith(typed) -> frequency * 2
                isOneEditAway(typed, word) -> frequency / 2
                else -> continue
            }
            // An exact match also counts as a completion, because a word starts with itself.
            val kind = if (word.startsWith(typed)) KIND_COMPLETION else KIND_CORRECTION
            result.add(SuggestedWordInfo(word, score, kind, this, 0, 0))
        }
        // The sort is stable, so ties keep the map's iteration order (file order when built by
        // read).
        result.sortByDescending { it.score }
        // take returns a List, so the top 18 are copied into the ArrayList the signature needs.
        return ArrayList(result.take(MAX_RESULTS))
    }

    override fun isInDictionary(word: String): Boolean =
        frequencies.containsKey(word.lowercase(locale ?: Locale.ROOT))

    companion object {
        const val KIND_COMPLETION = 2
        const val KIND_CORRECTION = 1
        private const val MAX_RESULTS = 18

        @JvmStatic
        fun read(locale: Locale, input: InputStream): WordListDictionary {
            val map = LinkedHashMap<String, Int>()
            // useLines closes the reader, and with it the stream, after the last line.
            input.bufferedReader().useLines { lines ->
                lines.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }.forEach { line ->
                    val parts = line.split(' ', '\t')
                    // A missing or non-numeric frequency counts as 1. Duplicates after lowercasing
                    // keep the higher value, so "Hello 5" and "hello 9" give hello = 9.
                    map.merge(parts[0].lowercase(locale), parts.getOrNull(1)?.toIntOrNull() ?: 1) { old, new -> maxOf(old, new) }
                }
            }
            return WordListDictionary(locale, map)
        }

        /** One substitution, insertion or deletion turns [a] into [b]. */
        @JvmStatic
        fun isOneEditAway(a: String, b: String): Boolean {
            // Equal strings, or lengths that differ by more than one, are rejected before the
            // scan.
            if (kotlin.math.abs(a.length - b.length) > 1 || a == b) return false
            var i = 0
            var j = 0
            var edits = 0
            while (i < a.length && j < b.length) {
                if (a[i] == b[j]) {
                    i++; j++
                    continue
                }
                // A second mismatch fails at once. On a mismatch the longer string skips a
                // character (insertion or deletion), and equal lengths skip one in both
                // (substitution). For example, "form" and "from" mismatch twice, so the result is
                // false.
                if (++edits > 1) return false
                when {
                    a.length > b.length -> i++
                    a.length < b.length -> j++
                    else -> { i++; j++ }
                }
            }
            // Characters left over at the end count as edits: for "cat" and "cats" the loop stops
            // at i = 3, j = 3, giving 0 + 0 + 1 = 1, so the result is true.
            return edits + (a.length - i) + (b.length - j) <= 1
        }
    }
}
