package com.qualeren.sdk.ml

import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.ml.internal.nextWordPrediction.NextWord
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MochaMlSdkTest {
    @Test
    fun theProgramsStartStartsTheMlSdkForSuggestions() {
        // MochaSdk.start initialized the ML SDK; with no model files downloaded yet the keyboard's
        // suggestions get no next words (rather than the not-initialized error).
        assertEquals(emptyList<NextWord>(), runBlocking { MochaSdk.getMachineLearning().predictNextWord("see you") })
    }
}
