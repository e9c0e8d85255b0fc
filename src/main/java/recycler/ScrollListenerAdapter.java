package recycler;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

/**
 * A RecyclerView scroll listener that runs an action on every scroll step (kind 1, the one the
 * impression tracker uses).
 */
public final class ScrollListenerAdapter extends RecyclerView.OnScrollListener {
    public final Function0 action;
    public final int kind;

    public ScrollListenerAdapter(Function0 action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (kind == 1) {
            action.invoke();
        }
    }
}
