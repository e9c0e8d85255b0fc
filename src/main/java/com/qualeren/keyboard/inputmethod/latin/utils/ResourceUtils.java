package com.qualeren.keyboard.inputmethod.latin.utils;

import android.content.res.TypedArray;

/** Reads styled attributes. */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    /** The fraction at index of the attributes (100% is 1), or defaultValue when it is not set. */
    public static float getFraction(float defaultValue, int index, TypedArray attributes) {
        return attributes.getFraction(index, 1, 1, defaultValue);
    }
}
