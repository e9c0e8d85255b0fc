package com.qualeren.keyboard.inputmethod.keyboard.internal;

import android.content.res.Resources;

import com.qualeren.keyboard.inputmethod.latin.R;

/**
 * Where a pressed key's preview shows: previewOffset above the key, previewHeight tall (the
 * keyboard size setting scales it) and as wide as the key, or as its background when wider.
 */
public final class KeyPreviewDrawParams {
    public final int previewOffset;
    public final int previewHeight;

    public KeyPreviewDrawParams(Resources resources) {
        previewOffset = resources.getDimensionPixelOffset(R.dimen.config_key_preview_offset);
        previewHeight = resources.getDimensionPixelSize(R.dimen.config_key_preview_height);
    }
}
