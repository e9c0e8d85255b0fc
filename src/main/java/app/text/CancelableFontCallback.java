/*
 * Font-load callback that, unless cancelled, hands a typeface to the TypefaceHolder found in the
 * holder's target and refreshes that holder only when the typeface was actually changed.
 */
package app.text;

import android.graphics.Typeface;

import app.delegate.DelegatingHandler;

import typeface.TypefaceHolder;

public final class CancelableFontCallback extends com.bumptech.glide.c_2 {
    public final DelegatingHandler holder;
    /**
     * Once this is set to true, both callbacks do nothing.
     */
    public boolean cancelled;
    public final Typeface typeface;

    public CancelableFontCallback(DelegatingHandler holder, Typeface typeface) {
        this.typeface = typeface;
        this.holder = holder;
    }

    // on failure the fallback typeface is applied
    @Override
    public final void G(int i) {
        if (!this.cancelled) {
            TypefaceHolder target = (TypefaceHolder) this.holder.target;
            // refresh(false) runs only when setTypeface returns true, so a call that does not
            // change the holder causes no refresh.
            if (target.setTypeface(this.typeface)) {
                target.refresh(false);
            }
        }
    }

    /**
     * Applies the typeface passed in by the loader instead of the one stored at construction; the
     * boolean argument is ignored.
     */
    @Override
    public final void H(Typeface typeface, boolean z) {
        if (!this.cancelled) {
            TypefaceHolder target = (TypefaceHolder) this.holder.target;
            if (target.setTypeface(typeface)) {
                target.refresh(false);
            }
        }
    }
}
