/*
 * Holds a pack item view for a RecyclerView and adds no fields.
 */
package app.stickers;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class PackViewHolder extends RecyclerView.ViewHolder {
    public PackViewHolder(View view) {
        super(view);
    }
}
