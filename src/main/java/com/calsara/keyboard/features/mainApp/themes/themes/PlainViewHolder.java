/*
 * RecyclerView holder that wraps a view, with no extra fields.
 */
package com.calsara.keyboard.features.mainApp.themes.themes;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;

public final class PlainViewHolder extends ViewHolder {
    public PlainViewHolder(View view) {
        super(view);
    }
}
