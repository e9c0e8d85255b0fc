/*
 * Callback that wraps another one and applies a delivered typeface to a specific TextPaint before
 * passing it on. TextAppearance.applyFont uses it, so a font that arrives later replaces the
 * fallback already set on the paint.
 */
package app.text;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class TextPaintFontCallback extends com.bumptech.glide.c_2 {
    public final com.bumptech.glide.c_2 callback;
    public final Context context;
    public final TextAppearance textAppearance;
    public final TextPaint paint;

    public TextPaintFontCallback(TextAppearance textAppearance, Context context, TextPaint paint, com.bumptech.glide.c_2 callback) {
        this.textAppearance = textAppearance;
        this.context = context;
        this.paint = paint;
        this.callback = callback;
    }

    @Override
    public final void G(int i) {
        // On failure the paint is left with the fallback typeface set earlier by applyFont; only
        // the code is forwarded.
        this.callback.G(i);
    }

    @Override
    public final void H(Typeface typeface, boolean z) {
        // The paint is updated before the wrapped callback runs, so that callback sees the new
        // typeface already applied.
        this.textAppearance.applyToPaint(this.context, this.paint, typeface);
        this.callback.H(typeface, z);
    }
}
