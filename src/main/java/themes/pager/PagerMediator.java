/*
 * updateLifecycle is the only method that changes lifecycles; it reads the adapter's fragment map
 * and item ids, and primaryItemId remembers the item last made primary so a repeat call for the
 * same page does nothing unless the data set changed.
 */
package themes.pager;

import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Keeps the pager's fragments' lifecycles in step with the page shown: the current page's fragment
 * may resume (and shows its menu), the others stay started. It runs when a page is selected or
 * settles, when the pages change and when the host's lifecycle moves.
 */
public final class PagerMediator {
    public final ThemePagerAdapter adapter;
    public ViewPager2 viewPager;
    public PageCallback pageCallback;
    public RecyclerView.AdapterDataObserver dataObserver;
    public LifecycleEventObserver lifecycleObserver;
    /**
     * NO_ID until the first full pass, so the first eligible call is never skipped as a repeat.
     */
    public long primaryItemId = RecyclerView.NO_ID;

    public PagerMediator(ThemePagerAdapter adapter) {
        this.adapter = adapter;
    }

    /** The pager whose inner list the adapter is attached to. */
    public static ViewPager2 findViewPager(RecyclerView recyclerView) {
        // The adapter's RecyclerView must be the pager's direct child; any other parent throws.
        ViewParent parent = recyclerView.getParent();
        if (parent instanceof ViewPager2) {
            return (ViewPager2) parent;
        }
        throw new IllegalStateException("Expected ViewPager2 instance. Got: " + parent);
    }

    public void updateLifecycle(boolean dataSetChanged) {
        ThemePagerAdapter adapter = this.adapter;
        // Returns while state is saved, before a pager is set or mid-scroll; the page callback
        // calls again when the scroll state changes.
        if (adapter.fragmentManager.isStateSaved() || viewPager == null || viewPager.getScrollState() != ViewPager2.SCROLL_STATE_IDLE) {
            return;
        }
        if (adapter.fragments.isEmpty() || adapter.getItemCount() == 0) {
            return;
        }
        int currentItem = viewPager.getCurrentItem();
        if (currentItem >= adapter.getItemCount()) {
            return;
        }
        long currentItemId = adapter.getItemId(currentItem);
        if (currentItemId == primaryItemId && !dataSetChanged) {
            return;
        }
        Fragment current = (Fragment) adapter.fragments.get(currentItemId);
        // primaryItemId is only set after this check, so a page whose fragment isn't added yet is
        // tried again on the next call.
        if (current == null || !current.isAdded()) {
            return;
        }
        primaryItemId = currentItemId;
        FragmentTransaction transaction = adapter.fragmentManager.beginTransaction();
        Fragment toResume = null;
        for (int i = 0; i < adapter.fragments.size(); i++) {
            long itemId = adapter.fragments.keyAt(i);
            Fragment fragment = (Fragment) adapter.fragments.valueAt(i);
            if (!fragment.isAdded()) {
                continue;
            }
            // Every added fragment other than the primary is capped at STARTED; the primary's
            // RESUMED cap is set after the loop.
            if (itemId != primaryItemId) {
                transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
            } else {
                toResume = fragment;
            }
            fragment.setMenuVisibility(itemId == primaryItemId);
        }
        if (toResume != null) {
            transaction.setMaxLifecycle(toResume, Lifecycle.State.RESUMED);
        }
        if (!transaction.isEmpty()) {
            // commitNow applies the caps synchronously, before updateLifecycle returns; an empty
            // transaction is not committed.
            transaction.commitNow();
        }
    }
}
