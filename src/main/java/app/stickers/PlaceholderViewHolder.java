/*
 * Pairs a RecyclerView item view with its PlaceholderImageView, looked up once when the holder is
 * created so binding needs no further search.
 */
package app.stickers;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import com.qualeren.keyboard.utils.PlaceholderImageView;

public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    public final PlaceholderImageView image;

    public PlaceholderViewHolder(View view, PlaceholderImageView placeholderImageView) {
        super(view);
        this.image = placeholderImageView;
    }
}
