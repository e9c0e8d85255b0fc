/*
 * Keeps one Android Context, fixed when the holder is constructed.
 */
package com.qualeren.sdk.adverts;

import android.content.Context;

public final class ContextHolder {

    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
