package com.qualeren.sdk.search.internal.viewholder;

import T1.s0_2;

import android.widget.TextView;

import com.qualeren.sdk.search.internal.theme.SearchStyles;

import kotlin.jvm.internal.Intrinsics;

/** Text view holder. */
public final class TextHolderModel extends s0_2 {
    public final z2.b_2 binding;
    public final SearchStyles styles;

    public TextHolderModel(z2.b_2 binding, SearchStyles styles) {
        // The root is the binding's e field cast to TextView, and no click listener is attached.
        super((TextView) binding.e);
        Intrinsics.checkNotNullParameter(styles, "styles");
        this.binding = binding;
        this.styles = styles;
    }
}
