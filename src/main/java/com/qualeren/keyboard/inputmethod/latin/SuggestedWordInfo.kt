package com.qualeren.keyboard.inputmethod.latin

import android.view.inputmethod.CompletionInfo
import com.qualeren.keyboard.inputmethod.latin.common.StringUtils

/**
 * A data class that indicates where it was generated and how it scores in different lists.
 */
class SuggestedWordInfo(
    /**
     * The word for this suggestion.
     */
    val word: String,
    /**
     * The previous words context for this suggestion.
     */
    val prevWordsContext: String,
    /**
     * A measure of how likely this suggestion is.
     */
    val score: Int,
    val kindFlags: Int,
    /**
     * The dictionary this suggestion comes from.
     */
    val sourceDictionary: Dictionary,
    val startPosition: Int,
    val rank: Int,
    /**
     * The extra information for the word.
     */
    val completionInfo: CompletionInfo? = null
) {

    /**
     * Counted once at construction; a surrogate pair counts as one code point.
     */
    val codePointCount: Int

    /**
     * Leaves prevWordsContext empty and completionInfo null.
     */
    constructor(
        word: String,
        score: Int,
        kindFlags: Int,
        sourceDictionary: Dictionary,
        startPosition: Int,
        rank: Int
    ) : this(
        word, "", score, kindFlags, sourceDictionary,
        startPosition,
        rank
    )

    init {
        codePointCount = StringUtils.codePointCount(word)
    }

    /**
     * Only the low 8 bits hold the kind, so 0x103 matches kind 3.
     */
    fun isKind(kind: Int): Boolean {
        return kindFlags and 0xff == kind
    }

    /**
     * @return A human-readable representation of this suggested word info.
     */
    override fun toString(): String {
        return word
    }

    companion object {

        /**
         * If there are duplicate suggestions, remove all but one of each.
         *
         * @param typedWord what the user typed.
         * @param suggestions all suggestions.
         */
        fun dedupeAndFirstIndex(typedWord: String?, suggestions: ArrayList<SuggestedWordInfo>): Int {
            if (suggestions.isEmpty()) {
                return -1
            }
            var indexOfTypedWord = -1
            // Every copy of the typed word is removed; the index of its first copy is returned, or
            // -1.
            if (!typedWord.isNullOrEmpty()) {
                indexOfTypedWord = removeLaterDuplicates(-1, typedWord, suggestions)
            }
            // Going backwards, removals happen only past i, so i stays valid and each first
            // occurrence is kept.
            for (i in suggestions.indices.reversed()) {
                removeLaterDuplicates(i, suggestions[i].word, suggestions)
            }
            return indexOfTypedWord
        }

        private fun removeLaterDuplicates(
            indexToKeep: Int,
            word: String,
            suggestions: ArrayList<SuggestedWordInfo>
        ): Int {
            // Removes each entry after indexToKeep equal to word and returns where the first was,
            // or -1.
            var firstOccurrence = -1
            var i = indexToKeep + 1
            while (i < suggestions.size) {
                if (word == suggestions[i].word) {
                    if (-1 == firstOccurrence) {
                        firstOccurrence = i
                    }
                    suggestions.removeAt(i)
                    // Step back so the element shifted into i is checked too.
                    --i
                }
                ++i
            }
            return firstOccurrence
        }
    }
}
