/*
 * Endless RecyclerView adapter of blank placeholder cells drawn with the styles' placeholder
 * background. Each cell is one column wide, the parent's width divided by itemsPerRow and rounded,
 * and as tall as the parent. The width is measured once and reused until the adapter is detached.
 * Nothing is bound because the cells carry no data.
 */
package vibes.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;


import app.stickers.ui.PlainViewHolder;

import app.keyboard.style.KeyboardStyles;

public final class PlaceholderAdapter extends RecyclerView.Adapter {
    public final int itemsPerRow;
    public final KeyboardStyles styles;
    public int cachedWidth = 0;

    public PlaceholderAdapter(KeyboardStyles keyboardStyles, int i) {
        this.styles = keyboardStyles;
        this.itemsPerRow = i;
    }

    @Override
    public final int getItemCount() {
        // The list never runs out, so placeholders fill however far the user scrolls.
        return Integer.MAX_VALUE;
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Clears the measured width so the next attachment measures its new parent again.
        this.cachedWidth = 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (this.cachedWidth == 0) {
            // Example: a 1080 px parent with 4 per row gives 270; 1000 px with 3 gives 333. If the
            // parent still measures 0 wide, cachedWidth stays 0 and the next call measures again.
            this.cachedWidth = (int) (float) Math.rint((float) viewGroup.getWidth() / ((float) this.itemsPerRow));
        }
        Context context = viewGroup.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        android.view.View placeholderImageView = new android.view.View(context);
        int i2 = this.cachedWidth;
        int height = viewGroup.getHeight();
        placeholderImageView.setLayoutParams(new ViewGroup.LayoutParams(i2, height));
        placeholderImageView.setBackground(this.styles.getPlaceholderBackground());
        return new PlainViewHolder(placeholderImageView);
    }
}
