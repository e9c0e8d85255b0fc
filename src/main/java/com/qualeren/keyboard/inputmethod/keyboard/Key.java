package com.qualeren.keyboard.inputmethod.keyboard;

import android.graphics.Rect;

/** One key: its code, what it shows and where it sits on the keyboard. */
public final class Key {
    private final int mCode;
    private final String mLabel;
    private final Rect mHitBox;
    /** Drawn as pressed while set (a feature points the user at this key). */
    public boolean highlighted;

    public Key(int code, String label, int x, int y, int width, int height) {
        mCode = code;
        mLabel = label;
        mHitBox = new Rect(x, y, x + width, y + height);
    }

    public int getCode() {
        return mCode;
    }

    public String getLabel() {
        return mLabel;
    }

    public int getX() {
        return mHitBox.left;
    }

    public int getY() {
        return mHitBox.top;
    }

    public int getWidth() {
        return mHitBox.width();
    }

    public int getHeight() {
        return mHitBox.height();
    }

    public boolean isOnKey(int x, int y) {
        return mHitBox.contains(x, y);
    }

    /** Functional keys (shift, delete, symbols, enter...) are drawn darker than letters. */
    public boolean isFunctional() {
        return mCode < 0 || mCode == '\n';
    }

    @Override
    public String toString() {
        return "Key(" + mCode + ", '" + mLabel + "')";
    }
}
