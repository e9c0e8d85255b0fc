/*
 * Wraps a footer binding whose root is a TextView and keeps the styles alongside; unlike the other
 * row holders it reads no search component, sets no colour and attaches no click listener.
 */
package com.qualeren.sdk.search.internal.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.TextView;

import app.adapter.FooterBinding;

import com.qualeren.sdk.search.internal.theme.SearchStyles;

import kotlin.jvm.internal.Intrinsics;

/** Text view holder. */
public final class TextHolderModel extends RecyclerView.ViewHolder {
    public final FooterBinding binding;
    public final SearchStyles styles;

    public TextHolderModel(FooterBinding binding, SearchStyles styles) {
        super((TextView) binding.rootView);
        Intrinsics.checkNotNullParameter(styles, "styles");
        this.binding = binding;
        this.styles = styles;
    }
}
