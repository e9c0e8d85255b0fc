/*
 * Keeps an InfoItemBinding and gives its root, cast to ConstraintLayout, to RecyclerView as the
 * row view; a root of another type throws ClassCastException.
 */
package app.social.filters;

import infoitems.InfoItemBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class BindingViewHolder extends BaseViewHolder {
    public final InfoItemBinding binding;

    public BindingViewHolder(InfoItemBinding infoItemBinding) {
        super((ConstraintLayout) infoItemBinding.root);
        this.binding = infoItemBinding;
    }
}
