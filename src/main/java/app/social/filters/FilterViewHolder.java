/*
 * RecyclerView holder for a filter chip that keeps its FilterItemBinding, whose root must be a
 * FrameLayout, for FilterAdapter to bind against.
 */
package app.social.filters;

import androidx.recyclerview.widget.RecyclerView;
import filteritems.FilterItemBinding;

import android.widget.FrameLayout;

public final class FilterViewHolder extends RecyclerView.ViewHolder {
    public final FilterItemBinding binding;

    public FilterViewHolder(FilterItemBinding filterItemBinding) {
        super((FrameLayout) filterItemBinding.root);
        this.binding = filterItemBinding;
    }
}
