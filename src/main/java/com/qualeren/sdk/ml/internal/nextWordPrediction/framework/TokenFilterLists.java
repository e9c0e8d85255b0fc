/*
 * Two constant word lists built once when the class loads: six contraction suffix strings and the
 * single-letter word "i".
 */
package com.qualeren.sdk.ml.internal.nextWordPrediction.framework;

import kotlin.collections.CollectionsKt;

import java.util.List;


public final class TokenFilterLists {
    public static final List<String> contractionSuffixes;
    public static final List<String> singleLetterWords;

    static {
        List<String> suffixes = CollectionsKt.listOf(new String[]{"s", "m", "ll", "t", "d", "re"});
        contractionSuffixes = suffixes;
        singleLetterWords = CollectionsKt.listOf("i");
    }
}
