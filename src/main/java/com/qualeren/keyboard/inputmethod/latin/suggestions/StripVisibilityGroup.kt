package com.qualeren.keyboard.inputmethod.latin.suggestions

import android.view.ViewGroup

/**
 * A group of views of suggestions strip.
 */
class StripVisibilityGroup(
    // The parent suggestion strip view.
    suggestionStrip: SuggestionStripView?,
    suggestionsStrip: ViewGroup,
    emojisStrip: ViewGroup,
) {
    /**
     * Only holds references and never changes visibility itself.
     */
    val suggestionsStrip: ViewGroup
    val emojisStrip: ViewGroup
    /**
     * May be null; both strip groups are always non-null.
     */
    val suggestionStrip: SuggestionStripView?

    init {
        this.suggestionStrip = suggestionStrip
        this.suggestionsStrip = suggestionsStrip
        this.emojisStrip = emojisStrip
    }
}
