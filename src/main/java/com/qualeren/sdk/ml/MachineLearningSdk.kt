package com.qualeren.sdk.ml

import androidx.annotation.Keep

import com.qualeren.sdk.internal.framework.ml.RelevanceModel
import com.qualeren.sdk.internal.framework.ml.StubHolder
import com.qualeren.sdk.ml.internal.nextWordPrediction.NextWord

/**
 * [MachineLearningSdk] exposes machine learning features such as
 * next word prediction.
 */
@Keep
class MachineLearningSdk internal constructor(private val feature: RelevanceModel) {

    /**
     * Throws ClassCastException unless the feature is a StubHolder; the prediction itself comes
     * from MochaMlSdk.
     */
    suspend fun predictNextWord(input: String): List<NextWord> {
        // The feature is expected to be the StubHolder implementation
        feature as StubHolder
        return MochaMlSdk.NextWordPrediction.predict(input)
    }
}
