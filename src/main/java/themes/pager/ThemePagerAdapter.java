/*
 * Pages fragments through a ViewPager2: position 0 shows a ThemesFragment and position 1 a
 * WallpapersFragment, with item IDs equal to positions. Each page is an empty FrameLayout.
 * onBindViewHolder creates the page's fragment once and records in viewHolderIds which container
 * holds which ID, and bindFragment adds the fragment in a transaction and moves its view into that
 * container. removeFragment saves a removed fragment's state so the next fragment for that ID
 * starts from it. A PagerMediator lives from attach to detach, and work that cannot run while
 * FragmentManager state is saved is deferred.
 */
package themes.pager;

import app.stickers.ScreenKey;
import app.stickers.SelectedTheme;
import app.stickers.ThemeType;
import app.stickers.ThemesScreen;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.collection.ArraySet;
import androidx.collection.LongSparseArray;
import androidx.core.view.ViewCompat;
import app.wallpapers.WallpapersFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calsara.keyboard.features.mainApp.themes.themes.ThemesFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ThemePagerAdapter extends RecyclerView.Adapter {
    public final FragmentManager fragmentManager;
    public final Lifecycle lifecycle;
    /**
     * Read only for page 0: when it is a ThemesScreen whose type is a SelectedTheme, its themeId
     * becomes the fragment's "id" argument.
     */
    public final ScreenKey dataSource;
    public final int itemCount;
    /**
     * Set only between onAttachedToRecyclerView and onDetachedFromRecyclerView; bindFragment
     * dereferences it after a commit, so binding needs the adapter attached.
     */
    public PagerMediator pagerMediator;
    public final FragmentEventCallbacks transactionGuard = new FragmentEventCallbacks();
    /**
     * One fragment per item ID; an entry exists from its first bind until removeFragment commits
     * its removal or drops a never-added fragment.
     */
    public final LongSparseArray fragments = new LongSparseArray();
    /**
     * Written when an added fragment with a valid ID is removed, and read as initial state when
     * that ID's fragment is created again.
     */
    public final LongSparseArray savedStates = new LongSparseArray();
    /**
     * Maps each item ID to the view ID of the container it is bound to; at most one item per
     * container.
     */
    public final LongSparseArray viewHolderIds = new LongSparseArray();
    /**
     * Set when removeFragment had to defer because fragmentManager.isStateSaved() was true.
     * removeStaleFragments does nothing until this is set.
     */
    public boolean pendingRestore = false;
    /**
     * While false, removeStaleFragments also removes fragments that have no bound container and no
     * attached view.
     */
    public boolean restoreDone = false;

    public ThemePagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, ScreenKey dataSource, int itemCount) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        transactionGuard.callbacks = new CopyOnWriteArrayList<>();
        this.fragmentManager = fragmentManager;
        this.lifecycle = lifecycle;
        // Called in the constructor, before any observer exists, as RecyclerView requires; stable
        // IDs keep holder IDs equal to the fragments keys.
        setHasStableIds(true);
        this.dataSource = dataSource;
        this.itemCount = itemCount;
    }

    /**
     * Makes view the only child of container, doing nothing if it is already there; otherwise it
     * clears the container and detaches view from its old parent first, because addView throws for
     * a view that still has a parent.
     */
    public static void placeInLayout(View view, FrameLayout container) {
        if (container.getChildCount() > 1) {
            throw new IllegalStateException("Design assumption violated.");
        }
        if (view.getParent() == container) {
            return;
        }
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        if (view.getParent() != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
        }
        container.addView(view);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        // The generated ID is what viewHolderIds stores; saving is disabled so the container does
        // not save its children, since fragment state goes through savedStates.
        container.setId(View.generateViewId());
        container.setSaveEnabled(false);
        return new PageViewHolder(container);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PageViewHolder holder2 = (PageViewHolder) holder;
        long itemId = holder2.getItemId();
        FrameLayout container = (FrameLayout) holder2.itemView;
        int containerId = container.getId();
        // A reused container may still be recorded for another item; that item's fragment is
        // removed and its mapping dropped before itemId claims the container.
        Long boundItemId = getItemIdForViewHolder(containerId);
        if (boundItemId != null && boundItemId.longValue() != itemId) {
            removeFragment(boundItemId);
            viewHolderIds.remove(boundItemId);
        }
        viewHolderIds.put(itemId, containerId);
        // Item IDs equal positions, so binding position 1, for example, checks key 1 and creates a
        // WallpapersFragment if it is absent.
        long fragmentKey = position;
        if (fragments.indexOfKey(fragmentKey) < 0) {
            Fragment fragment;
            if (position == 0) {
                ThemesFragment.Companion.getClass();
                ScreenKey screenKey = this.dataSource;
                // Any other screen or theme type leaves selectedThemeId null, so the id argument
                // is null.
                ThemesScreen themesScreen = screenKey instanceof ThemesScreen ? (ThemesScreen) screenKey : null;
                ThemeType themeType = themesScreen != null ? themesScreen.type : null;
                SelectedTheme themeContract = themeType instanceof SelectedTheme ? (SelectedTheme) themeType : null;
                String selectedThemeId = themeContract != null ? themeContract.themeId : null;
                fragment = new ThemesFragment();
                Bundle bundle = new Bundle();
                bundle.putString("id", selectedThemeId);
                fragment.setArguments(bundle);
            } else if (position == 1) {
                fragment = new WallpapersFragment();
            } else {
                throw new IllegalArgumentException("No such fragment");
            }
            // Null when nothing was saved, giving a fresh fragment; otherwise the page resumes
            // from the state saved at its last removal.
            fragment.setInitialSavedState((Fragment.SavedState) savedStates.get(fragmentKey));
            fragments.put(fragmentKey, fragment);
        }
        // A detached container is bound later, from onViewAttachedToWindow.
        if (ViewCompat.isAttachedToWindow(container)) {
            bindFragment(holder2);
        }
        removeStaleFragments();
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Only one RecyclerView at a time; a second attach before detaching throws.
        if (pagerMediator != null) {
            throw new IllegalArgumentException();
        }
        PagerMediator mediator = new PagerMediator(this);
        pagerMediator = mediator;
        mediator.viewPager = PagerMediator.findViewPager(recyclerView);
        PageCallback pageCallback = mediator.pageCallback = new PageCallback(mediator);
        mediator.viewPager.registerOnPageChangeCallback(pageCallback);
        // The three listeners are kept on the mediator so onDetachedFromRecyclerView can
        // unregister the same objects; the lifecycle observer runs updateLifecycle(false) on every
        // event.
        registerAdapterDataObserver(mediator.dataObserver = new PagerDataObserver(mediator));
        LifecycleEventObserver lifecycleCallback = mediator.lifecycleObserver = (source, event) -> mediator.updateLifecycle(false);
        lifecycle.addObserver(lifecycleCallback);
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        bindFragment((PageViewHolder) holder);
        removeStaleFragments();
    }

    @Override
    public final boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        PageViewHolder holder2 = (PageViewHolder) holder;
        // True lets RecyclerView recycle the holder even when its container's views report
        // transient state.
        return true;
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        // The mapping is dropped even when removeFragment defers the removal; the fragment then
        // waits in fragments for removeStaleFragments.
        Long boundItemId = getItemIdForViewHolder(((FrameLayout) ((PageViewHolder) holder).itemView).getId());
        if (boundItemId != null) {
            removeFragment(boundItemId);
            viewHolderIds.remove(boundItemId);
        }
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        PagerMediator mediator = pagerMediator;
        mediator.getClass();
        ViewPager2 viewPager = PagerMediator.findViewPager(recyclerView);
        PageCallback pageCallback = mediator.pageCallback;
        viewPager.unregisterOnPageChangeCallback(pageCallback);
        ThemePagerAdapter adapter = mediator.adapter;
        adapter.unregisterAdapterDataObserver(mediator.dataObserver);
        adapter.lifecycle.removeObserver(mediator.lifecycleObserver);
        mediator.viewPager = null;
        pagerMediator = null;
    }

    @Override
    public final int getItemCount() {
        return itemCount;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * With itemCount 2, IDs 0 and 1 are valid, while 2 and -1 are not.
     */
    public final boolean isValidItemId(long itemId) {
        return itemId >= 0 && itemId < itemCount;
    }

    // Removes fragments whose items are gone or that are no longer shown in any view.
    public final void removeStaleFragments() {
        // Runs only after a deferred removal, and only once fragmentManager.isStateSaved() is false.
        if (!pendingRestore || fragmentManager.isStateSaved()) {
            return;
        }
        // A set, so a key found by both passes is removed once.
        ArraySet toRemove = new ArraySet();
        for (int i = 0; i < fragments.size(); i++) {
            long key = fragments.keyAt(i);
            // First pass: keys outside the item range; their container mappings go too.
            if (!isValidItemId(key)) {
                toRemove.add(key);
                viewHolderIds.remove(key);
            }
        }
        // Only this branch clears pendingRestore; it then collects fragments that are not bound to
        // a container and whose view is missing or has no parent.
        if (!restoreDone) {
            pendingRestore = false;
            for (int i2 = 0; i2 < fragments.size(); i2++) {
                long key2 = fragments.keyAt(i2);
                if (viewHolderIds.indexOfKey(key2) < 0) {
                    Fragment fragment = (Fragment) fragments.get(key2);
                    View view = fragment != null ? fragment.getView() : null;
                    if (view == null || view.getParent() == null) {
                        toRemove.add(key2);
                    }
                }
            }
        }
        // Removal waits until both passes finish, so fragments is not changed while it is walked
        // by index.
        Iterator iterator2 = toRemove.iterator();
        while (iterator2.hasNext()) {
            removeFragment((Long) iterator2.next());
        }
    }

    /**
     * Scans the values for containerId; returns null when the container is unbound and throws if
     * two items name the same container.
     */
    public final Long getItemIdForViewHolder(int containerId) {
        Long boundItemId = null;
        for (int i = 0; i < viewHolderIds.size(); i++) {
            if (((Integer) viewHolderIds.valueAt(i)).intValue() == containerId) {
                if (boundItemId != null) {
                    throw new IllegalStateException("Design assumption violated: a ViewHolder can only be bound to one item at a time.");
                }
                boundItemId = Long.valueOf(viewHolderIds.keyAt(i));
            }
        }
        return boundItemId;
    }

    /**
     * Cases in order: an added fragment without a view waits for the view via ViewCreatedCallback;
     * an added fragment with a view has the view moved into container if needed; a fragment not
     * yet added is added now in a transaction, or deferred while state is saved.
     */
    public final void bindFragment(PageViewHolder holder) {
        Fragment fragment = (Fragment) fragments.get(holder.getItemId());
        // onBindViewHolder creates the fragment before any bind, so a missing entry means
        // bindFragment ran out of order.
        if (fragment == null) {
            throw new IllegalStateException("Design assumption violated.");
        }
        FrameLayout container = (FrameLayout) holder.itemView;
        View view = fragment.getView();
        if (!fragment.isAdded() && view != null) {
            throw new IllegalStateException("Design assumption violated.");
        }
        if (fragment.isAdded() && view == null) {
            ViewCreatedCallback lifecycleCallback = new ViewCreatedCallback(this, fragment, container);
            fragmentManager.registerFragmentLifecycleCallbacks(lifecycleCallback, false);
            return;
        }
        if (fragment.isAdded() && view.getParent() != null) {
            if (view.getParent() != container) {
                placeInLayout(view, container);
                return;
            }
            return;
        }
        if (fragment.isAdded()) {
            placeInLayout(view, container);
            return;
        }
        // commitNow throws after the manager has saved its state, so the add only runs while it
        // has not.
        if (!fragmentManager.isStateSaved()) {
            // Registered before commitNow so it is already listening when the transaction creates
            // the view.
            ViewCreatedCallback lifecycleCallback2 = new ViewCreatedCallback(this, fragment, container);
            fragmentManager.registerFragmentLifecycleCallbacks(lifecycleCallback2, false);
            FragmentEventCallbacks guard = transactionGuard;
            guard.getClass();
            ArrayList activeTransactions = new ArrayList();
            Iterator iterator = guard.callbacks.iterator();
            if (iterator.hasNext()) {
                throw FragmentEventCallbacks.castFailure(iterator);
            }
            try {
                fragment.setMenuVisibility(false);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(fragment, "f" + holder.getItemId());
                // The fragment goes no further than STARTED in this transaction.
                transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
                transaction.commitNow();
                pagerMediator.updateLifecycle(false);
                return;
            } finally {
                FragmentEventCallbacks.notifyAfter(activeTransactions);
            }
        }
        // When transactions cannot run now, binding is retried from a lifecycle callback, unless
        // fragmentManager.isDestroyed() is set.
        if (fragmentManager.isDestroyed()) {
            return;
        }
        BindWhenReady lifecycleCallback3 = new BindWhenReady(this, holder);
        lifecycle.addObserver(lifecycleCallback3);
    }

    /**
     * Empties the view's container first. Saved state survives only for valid IDs. A fragment
     * never added is simply dropped, and when fragmentManager.isStateSaved() is true the fragment stays
     * listed and pendingRestore is set.
     */
    public final void removeFragment(long itemId) {
        Fragment fragment = (Fragment) fragments.get(itemId);
        if (fragment == null) {
            return;
        }
        // The container is emptied even when removal is deferred below, so a reused container
        // never keeps the old page's view.
        if (fragment.getView() != null) {
            ViewParent viewParent = fragment.getView().getParent();
            if (viewParent != null) {
                ((FrameLayout) viewParent).removeAllViews();
            }
        }
        // An out-of-range ID cannot be shown again, so its saved state is dropped.
        if (!isValidItemId(itemId)) {
            savedStates.remove(itemId);
        }
        if (!fragment.isAdded()) {
            fragments.remove(itemId);
            return;
        }
        // removeStaleFragments calls back here once the manager's state is no longer saved.
        if (fragmentManager.isStateSaved()) {
            pendingRestore = true;
            return;
        }
        // State is saved before the remove transaction, because saveFragmentInstanceState needs
        // the fragment still added to the manager.
        if (fragment.isAdded() && isValidItemId(itemId)) {
            FragmentEventCallbacks guard = transactionGuard;
            guard.getClass();
            ArrayList activeTransactions = new ArrayList();
            Iterator iterator = guard.callbacks.iterator();
            if (iterator.hasNext()) {
                throw FragmentEventCallbacks.castFailure(iterator);
            }
            Fragment.SavedState savedState = fragmentManager.saveFragmentInstanceState(fragment);
            FragmentEventCallbacks.notifyAfter(activeTransactions);
            savedStates.put(itemId, savedState);
        }
        FragmentEventCallbacks guard2 = transactionGuard;
        guard2.getClass();
        ArrayList activeTransactions2 = new ArrayList();
        Iterator iterator2 = guard2.callbacks.iterator();
        if (iterator2.hasNext()) {
            throw FragmentEventCallbacks.castFailure(iterator2);
        }
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(fragment);
            transaction.commitNow();
            // The entry is dropped only after commitNow returns; if it throws, the fragment stays
            // listed.
            fragments.remove(itemId);
        } finally {
            FragmentEventCallbacks.notifyAfter(activeTransactions2);
        }
    }
}
