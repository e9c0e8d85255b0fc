package com.qualeren.keyboard.inputmethod.keyboard;

/** What the keyboard view reports to the input method service. */
public interface KeyboardActionListener {
    /** A key went down; repeatCount counts auto-repeats of a held key. */
    void onPressKey(int primaryCode, int repeatCount, boolean isSinglePointer);

    /** A key came up. */
    void onReleaseKey(int primaryCode, boolean withSliding);

    /** A key was typed (on release, or on each repeat of a held delete key). */
    void onCodeInput(int primaryCode, int x, int y, boolean isKeyRepeat);
}
