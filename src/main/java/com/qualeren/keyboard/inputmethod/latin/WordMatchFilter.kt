/*
 * Predicate that is true when a suggestion's word equals any word in the given list.
 */
package com.qualeren.keyboard.inputmethod.latin

class WordMatchFilter(private val words: ArrayList<SuggestedWordInfo>) : (SuggestedWordInfo) -> Boolean {

    override fun invoke(suggestion: SuggestedWordInfo): Boolean {
        return words.map { it.word }.contains(suggestion.word)
    }
}
