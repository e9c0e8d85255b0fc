/*
 * Immutable pair of a suggested word and its score, compared by content. PredictNextWords creates
 * these, with the score rounded to four decimals.
 */
package com.qualeren.sdk.ml.internal.nextWordPrediction;

import kotlin.jvm.internal.Intrinsics;

public final class NextWord {

    /** The predicted word, upper-cased by the predictor when it is one of the single-letter words. */
    public final String word;

    public final double score;

    public NextWord(String word, double score) {
        this.word = word;
        this.score = score;
    }

    @java.lang.Override
    public java.lang.String toString() {
        return "NextWord(word=" + word + ", score=" + score + ")";
    }

    @java.lang.Override
    public int hashCode() {
        // The hash combines both fields, matching equals, so equal NextWords hash equally.
        int result = word.hashCode();
        result = result * 31 + Double.hashCode(score);
        return result;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof NextWord))
            return false;
        NextWord nextWord = (NextWord) other;
        if (!Intrinsics.areEqual(word, nextWord.word))
            return false;
        // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which is
        // consistent with Double.hashCode.
        if (Double.compare(score, nextWord.score) != 0)
            return false;
        return true;
    }
}
