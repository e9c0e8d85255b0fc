package com.qualeren.keyboard.inputmethod.latin.settings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualeren.keyboard.framework.internal.ExpandableRecyclerView;

/**
 * The settings panel's views (layout settings_dashboard): primary is the panel's root, divider the
 * line under its top bar, secondary the list of rows.
 */
public final class SettingsDashboardBinding {
    public final ConstraintLayout primary;
    public final View divider;
    public final ExpandableRecyclerView secondary;

    public SettingsDashboardBinding(ConstraintLayout primary, View divider, ExpandableRecyclerView secondary) {
        this.primary = primary;
        this.divider = divider;
        this.secondary = secondary;
    }
}
