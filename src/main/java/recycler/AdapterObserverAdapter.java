package recycler;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

/**
 * A RecyclerView adapter observer that runs an action whenever the adapter's data changes in any
 * way (whole data set, or items changed, inserted, removed or moved).
 */
public final class AdapterObserverAdapter extends RecyclerView.AdapterDataObserver {
    public final Function0 action;

    public AdapterObserverAdapter(Function0 action) {
        this.action = action;
    }

    @Override
    public void onChanged() {
        action.invoke();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        action.invoke();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        action.invoke();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        action.invoke();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        action.invoke();
    }
}
