/*
 * RecyclerView holder for one theme grid cell; it keeps the adapter and the cell's binding so
 * binding code can reach both.
 */
package com.calsara.keyboard.features.mainApp.themes.themes;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calsara.keyboard.features.mainApp.themes.databinding.ThemeGridItemBinding;

public final class ThemeViewHolder extends ViewHolder {
    public final ThemesAdapter adapter;
    public final ThemeGridItemBinding binding;

    public ThemeViewHolder(ThemesAdapter themesAdapter, ThemeGridItemBinding pageLoader) {
        // Throws ClassCastException if the binding's root is not a ConstraintLayout.
        super((ConstraintLayout) pageLoader.root);
        this.adapter = themesAdapter;
        this.binding = pageLoader;
    }
}
