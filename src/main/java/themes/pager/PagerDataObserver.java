/*
 * Turns every adapter change, whatever its range or payload, into one forced lifecycle pass of the
 * mediator.
 */
package themes.pager;

import androidx.recyclerview.widget.RecyclerView;

/** Any change of the pager's pages makes the mediator settle the pages' lifecycles again. */
public final class PagerDataObserver extends RecyclerView.AdapterDataObserver {
    public final PagerMediator mediator;

    public PagerDataObserver(PagerMediator mediator) {
        this.mediator = mediator;
    }

    @Override
    public void onChanged() {
        // Passing true forces the pass even when the current page's item id is unchanged, since
        // the fragments behind the pages may have changed.
        mediator.updateLifecycle(true);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        // Range details are ignored; every variant funnels into onChanged.
        onChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        onChanged();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        onChanged();
    }
}
