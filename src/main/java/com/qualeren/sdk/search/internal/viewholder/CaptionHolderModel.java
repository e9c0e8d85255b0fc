/*
 * Row holder for an icon-and-text binding, built on that binding's root layout; it keeps the
 * binding and helper and colours the text once, at construction.
 */
package com.qualeren.sdk.search.internal.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.sdk.search.internal.theme.SearchStyles;

import kotlin.jvm.internal.Intrinsics;

import ui.viewbinding.IconTextBinding;

public final class CaptionHolderModel extends RecyclerView.ViewHolder {
    public final IconTextBinding binding;
    public final SearchViewHolderHelper viewHolderHelper;
    public final int captionColorRes;

    public CaptionHolderModel(IconTextBinding binding, SearchStyles styles,
            SearchViewHolderHelper viewHolderHelper) {
        super(binding.rootLayout);
        Intrinsics.checkNotNullParameter(styles, "styles");
        Intrinsics.checkNotNullParameter(viewHolderHelper, "viewHolderHelper");
        this.binding = binding;
        this.viewHolderHelper = viewHolderHelper;
        captionColorRes = 2131165940;
        // The colour is fixed here: white (-1) when dark mode is on, else the selected theme's
        // search bar text colour, so later theme changes don't reach rows already built.
        binding.textView.setTextColor(styles.getItemHeight());
    }
}
