package app.sticker.packdetail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Pair;

/** A row of an image-URL list: its root view (first) and the image view that loads the URL (second). */
public final class ImageHolder extends RecyclerView.ViewHolder {
    public final RecyclerView.Adapter adapter;
    public final Pair<? extends View, ? extends View> binding;

    public ImageHolder(RecyclerView.Adapter adapter, Pair<? extends View, ? extends View> binding) {
        super(binding.getFirst());
        this.adapter = adapter;
        this.binding = binding;
    }
}
