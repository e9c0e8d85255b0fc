package app.stickers;

import T1.s0_2;

import android.view.View;

/**
 * Holds only the item view; nothing else is kept for binding.
 */
public final class PackViewHolder extends s0_2 {
    public PackViewHolder(View view) {
        super(view);
    }
}
