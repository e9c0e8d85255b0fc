/*
 * Bridge from FontResources' load results to a TextAppearance and its caller's callback. It marks
 * the appearance resolved on both success and failure, so later getFont calls return the cached
 * typeface.
 */
package app.text;

import android.graphics.Typeface;

import res.FontCallback;

public final class TextAppearanceFontCallback extends FontCallback {
    public final TextAppearance textAppearance;
    public final com.bumptech.glide.c_2 callback;

    public TextAppearanceFontCallback(TextAppearance textAppearance, com.bumptech.glide.c_2 callback) {
        this.textAppearance = textAppearance;
        this.callback = callback;
    }

    @Override
    public final void onFontRetrievalFailed(int i) {
        // The failure code from the loader is forwarded unchanged to G, and no typeface is stored.
        this.textAppearance.fontResolved = true;
        this.callback.G(i);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        TextAppearance textAppearance = this.textAppearance;
        // textStyle is applied to the loaded font before caching, as the synchronous path in
        // getFont does.
        textAppearance.typeface = Typeface.create(typeface, textAppearance.textStyle);
        this.textAppearance.fontResolved = true;
        // false marks this as the asynchronous delivery, in contrast to requestFont's immediate
        // call with true.
        this.callback.H(this.textAppearance.typeface, false);
    }
}
