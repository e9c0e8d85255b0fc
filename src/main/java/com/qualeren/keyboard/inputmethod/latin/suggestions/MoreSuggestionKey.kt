/*
 * Builds a Key for one suggested word, taking its bounds from the row and column that
 * MoreSuggestionsParam records for the word's index. layoutOf computes x, y, width and height, and
 * the constructor reads the four values out of that array.
 */
package com.qualeren.keyboard.inputmethod.latin.suggestions

import com.qualeren.keyboard.inputmethod.keyboard.Key

class MoreSuggestionKey(word: String, idx: Int, params: MoreSuggestionsParam) :
    Key(
        word,
        "undefined",
        -4,
        word,
        0,
        1,
        layoutOf(params, idx)[0],
        layoutOf(params, idx)[1],
        layoutOf(params, idx)[2],
        layoutOf(params, idx)[3],
        params.horizontalGap,
        params.verticalGap
    ) {
        /**
         * Keeps the suggestion index the key was built from.
         */
        val index = idx

        companion object {
            // Returns x, y, width and height of the key at the given suggestion index
            private fun layoutOf(params: MoreSuggestionsParam, index: Int): IntArray {
                val rw = params.numColumnsInRow[params.rowNumbers[index]]
                val row = params.rowNumbers[index]
                val col = params.columnNumbers[index]
                // Every key in a row gets an equal share of occupiedWidth. For example, 900 wide
                // with rw = 3 gives a width of 300 and x = COLUMN_POSITIONS[2][col] * 300.
                val x = MoreSuggestionsParam.COLUMN_POSITIONS[rw - 1][col] * (params.occupiedWidth / rw)
                val keyWidth = params.occupiedWidth / rw

                // Rows are counted from the bottom. With numRows = 3, row 0 gets y = 2 *
                // defaultRowHeight + topPadding, which is the lowest row.
                val y = (params.numRows - 1 - row) * params.defaultRowHeight + params.topPadding
                val keyHeight = params.defaultRowHeight
                val a = intArrayOf(x, y, keyWidth, keyHeight)
                return a
            }
        }
}
