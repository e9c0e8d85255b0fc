package app.social.filters;

import T1.s0_2;
import filteritems.FilterItemBinding;

import android.widget.FrameLayout;

/**
 * Holds one filter item's bindings; the binding's root FrameLayout is the item view.
 */
public final class FilterViewHolder extends s0_2 {
    public final FilterItemBinding binding;

    public FilterViewHolder(FilterItemBinding filterItemBinding) {
        super((FrameLayout) filterItemBinding.root);
        this.binding = filterItemBinding;
    }
}
