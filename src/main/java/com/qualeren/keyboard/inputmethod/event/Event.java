package com.qualeren.keyboard.inputmethod.event;

/**
 * One input event: a key code (negative for functional keys, the code point otherwise) and the
 * code point it produces (NOT_A_CODE_POINT for functional keys).
 */
public final class Event {
    public static final int NOT_A_CODE_POINT = -1;

    private final int mKeyCode;
    private final int mCodePoint;
    private final boolean mIsKeyRepeat;

    private Event(int codePoint, int keyCode, boolean isKeyRepeat) {
        mCodePoint = codePoint;
        mKeyCode = keyCode;
        mIsKeyRepeat = isKeyRepeat;
    }

    /** A key typed on the soft keyboard. Functional keys (code below 0) carry no code point. */
    public static Event createSoftwareKeypressEvent(int keyCode, boolean isKeyRepeat) {
        return new Event(keyCode >= 0 ? keyCode : NOT_A_CODE_POINT, keyCode, isKeyRepeat);
    }

    public int getKeyCode() {
        return mKeyCode;
    }

    public int getCodePoint() {
        return mCodePoint;
    }

    public boolean isKeyRepeat() {
        return mIsKeyRepeat;
    }

    public boolean isFunctionalKeyEvent() {
        return mCodePoint == NOT_A_CODE_POINT;
    }
}
