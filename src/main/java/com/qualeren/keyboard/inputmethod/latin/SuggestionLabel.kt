/*
 * Renders a suggestion as its word and score, for example "hello - 42".
 */
package com.qualeren.keyboard.inputmethod.latin

object SuggestionLabel : (SuggestedWordInfo) -> String {

    override fun invoke(suggestion: SuggestedWordInfo): String {
        return suggestion.word + " - " + suggestion.score
    }
}
