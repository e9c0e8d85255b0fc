package com.qualeren.keyboard.inputmethod.keyboard;

import com.qualeren.keyboard.inputmethod.keyboard.internal.KeyboardParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A laid-out keyboard (one element of a layout set: letters, shifted letters, symbols...). */
public class Keyboard {
    public static final int ELEMENT_ALPHABET = 0;
    public static final int ELEMENT_ALPHABET_MANUAL_SHIFTED = 1;
    public static final int ELEMENT_ALPHABET_SHIFT_LOCKED = 3;
    public static final int ELEMENT_SYMBOLS = 5;
    public static final int ELEMENT_SYMBOLS_SHIFTED = 6;

    private final int mId;
    private final List<Key> mKeys;
    private final int mOccupiedWidth;
    private final int mOccupiedHeight;
    private final int mVerticalGap;

    public Keyboard(int id, List<Key> keys, int occupiedWidth, int occupiedHeight) {
        mId = id;
        mKeys = Collections.unmodifiableList(keys);
        mOccupiedWidth = occupiedWidth;
        mOccupiedHeight = occupiedHeight;
        mVerticalGap = 0;
    }

    /** A keyboard built by a KeyboardBuilder (a panel of more keys). */
    public Keyboard(KeyboardParams params) {
        mId = params.id;
        mKeys = Collections.unmodifiableList(new ArrayList<>(params.sortedKeys));
        mOccupiedWidth = params.occupiedWidth;
        mOccupiedHeight = params.occupiedHeight;
        mVerticalGap = params.verticalGap;
    }

    /** The element id (ELEMENT_*). */
    public int getId() {
        return mId;
    }

    public List<Key> getKeys() {
        return mKeys;
    }

    public int getOccupiedWidth() {
        return mOccupiedWidth;
    }

    /** The keyboard's height: the height its keys occupy. */
    public int getHeight() {
        return mOccupiedHeight;
    }

    public int getOccupiedHeight() {
        return mOccupiedHeight;
    }

    /** The gap between two rows (inside each key's cell). */
    public int getVerticalGap() {
        return mVerticalGap;
    }

    public boolean isAlphabetKeyboard() {
        return mId <= ELEMENT_ALPHABET_SHIFT_LOCKED;
    }

    public boolean isShifted() {
        return mId == ELEMENT_ALPHABET_MANUAL_SHIFTED || mId == ELEMENT_ALPHABET_SHIFT_LOCKED;
    }

    /** The key under the point, or null. */
    public Key getKeyAt(int x, int y) {
        for (Key key : mKeys) {
            if (key.isOnKey(x, y)) {
                return key;
            }
        }
        return null;
    }

    /** The first key with the code, or null. */
    public Key getKey(int code) {
        for (Key key : mKeys) {
            if (key.getCode() == code) {
                return key;
            }
        }
        return null;
    }
}
