package themes.pager;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/** One page of the themes pager: an empty container that the page's fragment view is put into. */
public final class PageViewHolder extends RecyclerView.ViewHolder {
    public PageViewHolder(FrameLayout container) {
        super(container);
    }
}
