package com.qualeren.keyboard.inputmethod.latin;

/** The last word committed, as typed and as committed (after a correction or a pick). */
public final class LastComposedWord {
    public static final LastComposedWord NOT_A_COMPOSED_WORD = new LastComposedWord("", "", "");

    public final String mTypedWord;
    public final String mCommittedWord;
    public final String mSeparatorString;

    public LastComposedWord(String typedWord, String committedWord, String separatorString) {
        mTypedWord = typedWord;
        mCommittedWord = committedWord;
        mSeparatorString = separatorString;
    }

    /** A correction can be undone (by delete) only when the committed word differs. */
    public boolean canRevertCommit() {
        return !mTypedWord.isEmpty() && !mTypedWord.equals(mCommittedWord);
    }
}
