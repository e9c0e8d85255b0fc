package app.gifs;

import app.ui.recycler.BaseRecyclerAdapter;

import android.content.Context;

import java.util.List;

/**
 * Recycler adapter for GIF items. It adds nothing to BaseRecyclerAdapter.
 */
public final class GifListAdapter extends BaseRecyclerAdapter {
    public GifListAdapter(Context context, List items) {
        super(context, items);
    }
}
