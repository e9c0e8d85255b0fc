/*
 * Predicate that is true when a suggestion's word equals any prediction's word. The word list is
 * rebuilt on each call.
 */
package com.qualeren.keyboard.inputmethod.latin

import com.qualeren.sdk.ml.internal.nextWordPrediction.NextWord

class PredictionMatchFilter(private val predictions: List<NextWord>) : (SuggestedWordInfo) -> Boolean {

    override fun invoke(suggestion: SuggestedWordInfo): Boolean {
        return predictions.map { it.word }.contains(suggestion.word)
    }
}
