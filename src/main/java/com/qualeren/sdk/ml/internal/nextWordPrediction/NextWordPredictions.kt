package com.qualeren.sdk.ml.internal.nextWordPrediction

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Up to five next words for [text], best first (see [PredictNextWords]).
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun NextWordPredictionModel.predict(text: String): List<NextWord> =
    coroutineScope(PredictNextWords(this, text, null) as suspend CoroutineScope.() -> List<NextWord>)
