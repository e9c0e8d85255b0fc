package com.qualeren.sdk.widgets;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;

/** The squircle mask bitmaps that {@link MaskTransformation} decoded, one per thumbnail size. */
final class MaskCache {
    static final LinkedHashMap<Integer, Bitmap> MASK_BITMAPS = new LinkedHashMap<>();

    private MaskCache() {
    }
}
