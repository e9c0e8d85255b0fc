package com.qualeren.keyboard.inputmethod.latin;

import java.util.ArrayList;

/** The punctuation marks offered in the strip when no word is being typed. */
public final class PunctuationSuggestions extends SuggestedWords {
    public static final int DEFAULT_INDEX = 0;

    public PunctuationSuggestions(ArrayList<SuggestedWordInfo> punctuationsList, SuggestedWordInfo typedWordInfo,
                                  boolean typedWordValid, boolean willAutoCorrect, boolean isPrediction,
                                  int inputStyle) {
        super(punctuationsList, typedWordInfo, typedWordValid, willAutoCorrect, isPrediction, inputStyle);
    }
}
