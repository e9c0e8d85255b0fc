package com.qualeren.keyboard.inputmethod.latin.settings;

import app.adapter.DispatchHolder;

import com.qualeren.keyboard.framework.internal.ExpandableRecyclerView;

import recycler.RecyclerAdapter;

import runtime.Intrinsics;

/**
 * Marks every settings row as changed so the list rebinds all items.
 */
public final class NotifyAdapterRunnable implements Runnable {
    public final DispatchHolder bindingHolder;
    public final SettingsView settingsView;

    public NotifyAdapterRunnable(DispatchHolder bindingHolder, SettingsView settingsView) {
        this.bindingHolder = bindingHolder;
        this.settingsView = settingsView;
    }

    @Override
    public final void run() {
        DispatchHolder holder = bindingHolder;
        Intrinsics.checkNotNullParameter(holder, "$this_apply");
        RecyclerAdapter adapter = ((ExpandableRecyclerView) holder.secondary).getAdapter();
        // No adapter attached means there is nothing to refresh.
        if (adapter != null) {
            int size = settingsView.items.size();
            // Covers every row starting at 0, sized by items.size(). With 5 items, rows 0 to 4 are
            // notified.
            adapter.observable.notifyRangeChanged(0, null, size);
        }
    }
}
