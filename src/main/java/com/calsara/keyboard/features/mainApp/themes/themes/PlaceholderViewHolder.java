/*
 * RecyclerView holder whose item view is a PlaceholderImageView, kept in a typed field so binding
 * code can reach it without a cast.
 */
package com.calsara.keyboard.features.mainApp.themes.themes;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.qualeren.keyboard.utils.PlaceholderImageView;

public final class PlaceholderViewHolder extends ViewHolder {
    public final PlaceholderImageView imageView;

    public PlaceholderViewHolder(PlaceholderImageView placeholderImageView) {
        super(placeholderImageView);
        this.imageView = placeholderImageView;
    }
}
