/*
 * Tells a GridLayoutManager how many columns each position takes, and reads the fragment's current
 * adapter on every call.
 */
package com.calsara.keyboard.features.mainApp.themes.themes;

import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup;

import java.util.List;

public final class ThemeSpanSizeLookup extends SpanSizeLookup {
    public final ThemesFragment fragment;
    public final int headerSpan;

    public ThemeSpanSizeLookup(ThemesFragment fragment, int headerSpan) {
        this.fragment = fragment;
        this.headerSpan = headerSpan;
    }

    // View type 0 spans headerSpan columns, everything else one column
    @Override
    public final int getSpanSize(int position) {
        ThemesAdapter themesAdapter = this.fragment.getThemesAdapter();
        // Positions past the item list get one column. With headerSpan 3, a header at position 0
        // spans 3 columns and each theme after it spans 1.
        return (position < ((List) themesAdapter.getItems()).size() && themesAdapter.getItemViewType(position) == 0) ? this.headerSpan : 1;
    }
}
