package com.qualeren.sdk.ml.internal.nextWordPrediction.framework;

import collections.ArrayUtils;

import java.util.List;

import ui.ButtonBackgrounds;

public final class TokenFilterLists {
    public static final List<String> contractionSuffixes;
    public static final List<String> singleLetterWords;

    static {
        // Fragments left after an apostrophe in English contractions, e.g. "ll" in "we'll".
        List<String> suffixes = ArrayUtils.asList(new String[]{"s", "m", "ll", "t", "d", "re"});
        contractionSuffixes = suffixes;
        singleLetterWords = ButtonBackgrounds.listOf("i");
    }
}
