package com.qualeren.keyboard.inputmethod.latin.suggestions

import com.qualeren.keyboard.inputmethod.keyboard.internal.KeyboardParams

/**
 * The more-suggestions panel's layout, by suggestion index: the row of each word, its place in the
 * row and its text width, and how many words each row holds (up to three).
 */
class MoreSuggestionsParam : KeyboardParams() {
    @JvmField val rowNumbers = IntArray(MAX_WORDS)
    @JvmField val columnNumbers = IntArray(MAX_WORDS)
    @JvmField val widths = IntArray(MAX_WORDS)
    @JvmField val numColumnsInRow = IntArray(MAX_WORDS)
    @JvmField var numRows = 0

    companion object {
        private const val MAX_WORDS = 18

        /**
         * The column a row's n-th word is drawn in, by the row's word count: the first word in the
         * middle, the second left of it, the third right.
         */
        @JvmField val COLUMN_POSITIONS = arrayOf(intArrayOf(0), intArrayOf(1, 0), intArrayOf(1, 0, 2))
        @JvmField val COLUMN_ORDER = COLUMN_POSITIONS
    }
}
