package com.calsara.keyboard.features.mainApp.themes.themes;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.PageLoader;

/**
 * Row for one theme that keeps its adapter and view binding.
 */
public final class ThemeViewHolder extends ViewHolder {
    public final ThemesAdapter adapter;
    public final PageLoader binding;

    public ThemeViewHolder(ThemesAdapter themesAdapter, PageLoader pageLoader) {
        // Throws ClassCastException unless the binding root is a ConstraintLayout.
        super((ConstraintLayout) pageLoader.root);
        this.adapter = themesAdapter;
        this.binding = pageLoader;
    }
}
