/*
 * Uses a QuickLinksItemView as the RecyclerView item view and keeps a typed reference to it.
 * Binding code can then reach its image and label without casting. Equality and hash both follow
 * the wrapped view, so two holders are equal only when their views are equal.
 */
package app.search;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class QuickLinksViewHolder extends RecyclerView.ViewHolder {
    public final QuickLinksItemView view;

    public QuickLinksViewHolder(QuickLinksItemView quickLinksView) {
        super(quickLinksView);
        this.view = quickLinksView;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof QuickLinksViewHolder)) {
            return false;
        } else if (!Intrinsics.areEqual(this.view, ((QuickLinksViewHolder)other).view)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return this.view.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("QuickLinksPluginViewHolder(view=");
        sb.append(this.view);
        sb.append(")");
        return sb.toString();
    }
}
