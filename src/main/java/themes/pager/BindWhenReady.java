/*
 * Defers binding a page's fragment: on each host lifecycle event it checks whether fragment
 * transactions may run, then stops observing and hands the holder to the adapter.
 */
package themes.pager;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/** Binds a page's fragment once the host's fragment transactions may run again. */
public final class BindWhenReady implements LifecycleEventObserver {
    public final ThemePagerAdapter adapter;
    public final PageViewHolder holder;

    public BindWhenReady(ThemePagerAdapter adapter, PageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Transactions can't run while state is saved, so the observer stays registered for a
        // later event.
        if (adapter.fragmentManager.isStateSaved()) {
            return;
        }
        source.getLifecycle().removeObserver(this);
        // A page whose view has left the window is not bound.
        if (ViewCompat.isAttachedToWindow(holder.itemView)) {
            adapter.bindFragment(holder);
        }
    }
}
