/*
 * Defines a Keyboard built from MoreSuggestionsParam that carries the SuggestedWords it shows,
 * plus a nested Builder that starts from a fresh MoreSuggestionsParam.
 */
package com.qualeren.keyboard.inputmethod.latin.suggestions

import android.content.Context
import com.qualeren.keyboard.inputmethod.keyboard.Keyboard
import com.qualeren.keyboard.inputmethod.keyboard.internal.KeyboardBuilder
import com.qualeren.keyboard.inputmethod.latin.SuggestedWords

class MoreSuggestions(
    params: MoreSuggestionsParam,
    val suggestedWords: SuggestedWords,
) : Keyboard(params) {

    class Builder(
        context: Context?,
        val paneView: MoreSuggestionsView,
    ) : KeyboardBuilder<MoreSuggestionsParam>(context, MoreSuggestionsParam()) {
        /**
         * The counts start at zero and suggestedWords starts at SuggestedWords.EMPTY until they
         * are assigned.
         */
        var columnCount = 0
        var rowCount = 0
        /**
         * Empty until suggestions are assigned.
         */
        var suggestedWords: SuggestedWords = SuggestedWords.EMPTY
    }

    companion object {}
}
