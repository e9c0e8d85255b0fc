package com.qualeren.keyboard.inputmethod.keyboard;

import android.graphics.Rect;
import android.graphics.Typeface;

import com.qualeren.keyboard.inputmethod.keyboard.internal.KeyDrawParams;

/**
 * One key: its code, what it shows and where it sits on the keyboard. The hit box is the area
 * that takes touches; it may reach past the drawn key into the gaps around it.
 */
public class Key {
    /** The icon name of a key drawn with its label (KeyboardIconsSet names the others). */
    public static final String ICON_UNDEFINED = "undefined";

    private final int mCode;
    public final String label;
    public final String hintLabel;
    public final String iconName;
    public final int labelFlags;
    /** What the key types when its code is CODE_OUTPUT_TEXT (a whole word), else null. */
    public final String outputText;
    public final Rect hitBox;
    private final int mX;
    private final int mY;
    private final int mWidth;
    private final int mHeight;
    /** Drawn as pressed while set (a feature points the user at this key). */
    public boolean highlighted;

    public Key(int code, String label, int x, int y, int width, int height) {
        this(label, ICON_UNDEFINED, code, null, 0, 0, x, y, width, height, 0, 0);
    }

    /**
     * A key of a panel: its cell is width by height at x, y with the gaps inside it; the key is
     * drawn in the cell less the gaps and takes touches in the whole cell.
     */
    public Key(String label, String iconName, int code, String outputText, int labelFlags, int backgroundType,
               int x, int y, int width, int height, int horizontalGap, int verticalGap) {
        mCode = code;
        this.label = label;
        this.hintLabel = null;
        this.iconName = iconName;
        this.labelFlags = labelFlags;
        this.outputText = outputText;
        hitBox = new Rect(x, y, x + width, y + height);
        mX = x + horizontalGap / 2;
        mY = y + verticalGap / 2;
        mWidth = width - horizontalGap;
        mHeight = height - verticalGap;
    }

    public int getCode() {
        return mCode;
    }

    public String getLabel() {
        return label;
    }

    public int getX() {
        return mX;
    }

    public int getY() {
        return mY;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public boolean isOnKey(int x, int y) {
        return hitBox.contains(x, y);
    }

    /**
     * Functional keys (shift, delete, symbols, enter...) are drawn darker than letters; a key that
     * types a text (a word) is not one.
     */
    public boolean isFunctional() {
        return (mCode < 0 && outputText == null) || mCode == '\n';
    }

    /** The typeface the key's label is drawn with: the keyboard's. */
    public Typeface selectTypeface(KeyDrawParams params) {
        return params.typeface != null ? params.typeface : Typeface.DEFAULT;
    }

    @Override
    public String toString() {
        return "Key(" + mCode + ", '" + label + "')";
    }
}
