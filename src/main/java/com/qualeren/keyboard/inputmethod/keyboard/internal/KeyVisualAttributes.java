package com.qualeren.keyboard.inputmethod.keyboard.internal;

/**
 * How a keyboard's keys are drawn, as shares of the key height (a negative share or a zero scale
 * keeps what KeyDrawParams had): the label, the hint, the paddings and the large single-letter text
 * of a key's preview (iconSizeRatio).
 */
public final class KeyVisualAttributes {
    public int textSize;
    public float textRatio = 0.3f;
    public int hintTextSize;
    public float hintTextRatio = 0.2f;
    public float paddingLeftRatio = -1f;
    public float paddingRightRatio = -1f;
    public float paddingTopRatio = -1f;
    public float paddingBottomRatio = -1f;
    public float iconSizeRatio = 0.6f;
    public float scaleX;
    public float scaleY;
    public float shadowRadius;
}
