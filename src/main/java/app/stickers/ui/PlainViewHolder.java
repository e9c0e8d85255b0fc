package app.stickers.ui;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;

/**
 * Holder for the rows that follow the pack list.
 */
public final class PlainViewHolder extends ViewHolder {
    /**
     * Holds a loading row; onBindViewHolder binds nothing for it.
     */
    public PlainViewHolder(View view) {
        super(view);
    }
}
