/*
 * Holds one list of suggestions along with flags for the typed word, auto-correction, prediction
 * and input style. The index accessors read straight from words and are open, so subclasses can
 * supply other text, labels or info. EMPTY is a shared instance with no words.
 */
package com.qualeren.keyboard.inputmethod.latin

import com.qualeren.keyboard.inputmethod.annotations.UsedForTesting

/**
 * A set of suggestions.
 */
open class SuggestedWords(
    val words: ArrayList<SuggestedWordInfo>,
    val typedWordInfo: SuggestedWordInfo?,
    val typedWordValid: Boolean,
    val willAutoCorrect: Boolean,
    val isPrediction: Boolean,
    val inputStyle: Int
) {

    var sortedWords: ArrayList<SuggestedWordInfo>? = null

    open fun getWord(i: Int): String {
        return words[i].word
    }

    open fun getWordText(i: Int): String {
        return words[i].word
    }

    @UsedForTesting
    fun getTypedWordInfoOrNull(): SuggestedWordInfo? {
        // Only the first entry is checked. An empty list, or a first entry of another kind, gives
        // null.
        return if (words.size > 0) {
            val wordInfo = getWordInfo(0)
            // Kind 0 marks the typed word
            if (wordInfo.isKind(0)) wordInfo else null
        } else {
            null
        }
    }

    /** The text a word shows with in the more-suggestions panel. */
    open fun getLabel(i: Int): String {
        return words[i].word
    }

    open fun getWordInfo(i: Int): SuggestedWordInfo {
        return words[i]
    }

    override fun toString(): String {
        val infoList = words.toTypedArray()
        return "SuggestedWords: mTypedWordValid=$typedWordValid " +
                "mWillAutoCorrect=$willAutoCorrect mInputStyle=$inputStyle words=${infoList.contentToString()}"
    }

    companion object {
        @JvmField
        val EMPTY = SuggestedWords(
            ArrayList(0), null, false /* typedWordValid */,
            false /* willAutoCorrect */, false /* isPrediction */,
            0 /* inputStyle */
        )
    }
}
