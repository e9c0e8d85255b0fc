/*
 * A posted task that makes the dashboard's expandable list redraw every current settings item in
 * place, without inserting or removing rows.
 */
package com.qualeren.keyboard.inputmethod.latin.settings;


import com.qualeren.keyboard.framework.internal.ExpandableRecyclerView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class NotifyAdapterRunnable implements Runnable {
    public final SettingsDashboardBinding bindingHolder;
    public final SettingsView settingsView;

    public NotifyAdapterRunnable(SettingsDashboardBinding bindingHolder, SettingsView settingsView) {
        this.bindingHolder = bindingHolder;
        this.settingsView = settingsView;
    }

    @Override
    public final void run() {
        SettingsDashboardBinding holder = bindingHolder;
        Intrinsics.checkNotNullParameter(holder, "$this_apply");
        // The adapter is read when the task runs, not when it is posted. If no adapter is attached
        // by then, nothing is notified.
        RecyclerView.Adapter adapter = ((ExpandableRecyclerView) holder.secondary).getAdapter();
        if (adapter != null) {
            int size = settingsView.getItems().size();
            // Marks positions 0 through size minus 1 as changed. For example, 12 items give the
            // range 0 to 11.
            adapter.notifyItemRangeChanged(0, size);
        }
    }
}
