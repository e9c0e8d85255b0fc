/*
 * Spaces out items in a horizontal list. Each item gets full spacing above and below, full spacing
 * on the outer edge of the first and last items, and half spacing on inner sides. Two neighbours'
 * halves then add up to roughly one full gap.
 */
package app.search;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int edgeSpacing;
    public final int spacing;

    public SpacingItemDecoration(Context context) {
        this.spacing = context.getResources().getDimensionPixelSize(2131165857);
        // Half the spacing, rounded. For example, spacing 9 gives 4.5, which rounds to 5, so the
        // inner gap is 10 pixels against 9 at the edges.
        this.edgeSpacing = Math.round(this.spacing / 2.0f);
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(state, "state");
        int position = recyclerView.getChildAdapterPosition(view);
        // A view with no adapter position (-1) keeps the offsets it was given.
        if (position != -1) {
            rect.top = this.spacing;
            rect.bottom = this.spacing;
            rect.right = this.edgeSpacing;
            rect.left = this.edgeSpacing;
            // The first item overrides only its left side; its right side stays at half spacing
            // unless it is also the last item.
            if (position == 0) {
                rect.left = this.spacing;
            }
            // With a single item, both checks match and it gets full spacing on both sides. The
            // count check stops a -1 comparison when the state reports no items.
            if (state.getItemCount() > 0 && position == state.getItemCount() - 1) {
                rect.right = this.spacing;
            }
        }
    }
}
