/*
 * RecyclerView holder whose item view is the given PageViewHolder's title view, with the
 * PageViewHolder kept as its binding.
 */
package vibes.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.views.PageViewHolder;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final PageViewHolder binding;

    public ImageViewHolder(PageViewHolder pageViewHolder) {
        super(pageViewHolder.title);
        this.binding = pageViewHolder;
    }
}
