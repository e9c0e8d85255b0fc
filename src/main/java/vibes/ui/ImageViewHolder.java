package vibes.ui;

import app.views.PageViewHolder;

/**
 * Holder whose item view is the binding's title view.
 */
public final class ImageViewHolder extends T1.s0_2 {
    public final PageViewHolder binding;

    public ImageViewHolder(PageViewHolder pageViewHolder) {
        super(pageViewHolder.title);
        this.binding = pageViewHolder;
    }
}
