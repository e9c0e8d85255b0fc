package com.qualeren.keyboard.inputmethod.keyboard;

/**
 * Finds the key under a touch: the view's coordinates are moved by the correction (the view's
 * padding) into the keyboard's.
 */
public final class KeyDetector {
    public Keyboard keyboard;
    public int correctionX;
    public int correctionY;

    /** The key under the point, or null. */
    public Key detectHitKey(int x, int y) {
        return keyboard != null ? keyboard.getKeyAt(x + correctionX, y + correctionY) : null;
    }
}
