package com.qualeren.keyboard.inputmethod.latin.common;

/** The word being composed, as handed to dictionaries. */
public final class ComposedData {
    public final String typedWord;
    public final boolean isBatchMode;

    public ComposedData(String typedWord, boolean isBatchMode) {
        this.typedWord = typedWord;
        this.isBatchMode = isBatchMode;
    }

}
