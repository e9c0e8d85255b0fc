package com.qualeren.keyboard.inputmethod.latin.utils;

import android.graphics.Paint;
import android.text.TextUtils;

/** Measures text as a paint draws it. */
public final class TypefaceUtils {
    private TypefaceUtils() {
    }

    /** The width the string takes when drawn with the paint, in whole pixels. */
    public static int getStringWidth(Paint paint, String string) {
        return TextUtils.isEmpty(string) ? 0 : Math.round(paint.measureText(string));
    }
}
