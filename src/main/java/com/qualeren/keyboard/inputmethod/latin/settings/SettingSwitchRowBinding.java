/*
 * Inflates the switch row layout and checks that its title, summary and switch children all exist.
 * It then wraps them, with the row's root, in one object whose public fields the settings view
 * reads directly.
 */
package com.qualeren.keyboard.inputmethod.latin.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.qualeren.keyboard.R;

/**
 * A switch row of the settings list (layout setting_switch_item), under the names the settings
 * view reads: database is the row, subtitleView its title, titleView the summary under it and
 * switchView the switch.
 */
public final class SettingSwitchRowBinding {
    public final ConstraintLayout database;
    public final TextView subtitleView;
    public final TextView titleView;
    public final SwitchCompat switchView;

    public SettingSwitchRowBinding(ConstraintLayout database, TextView subtitleView, TextView titleView, SwitchCompat switchView) {
        this.database = database;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.switchView = switchView;
    }

    /**
     * The parent is used only for layout params and the caller attaches the row. The three
     * children are looked up in order, and missingId always holds the id being looked up, so the
     * first absent child is the one named.
     */
    public static SettingSwitchRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.setting_switch_item, parent, false);
        int missingId = R.id.item_title;
        TextView title = ViewBindings.findChildViewById(root, R.id.item_title);
        if (title != null) {
            missingId = R.id.item_summary;
            TextView summary = ViewBindings.findChildViewById(root, R.id.item_summary);
            if (summary != null) {
                missingId = R.id.item_switch;
                SwitchCompat switchView = ViewBindings.findChildViewById(root, R.id.item_switch);
                if (switchView != null) {
                    // The cast assumes the layout's root is a ConstraintLayout; any other root
                    // throws ClassCastException here.
                    return new SettingSwitchRowBinding((ConstraintLayout) root, title, summary, switchView);
                }
            }
        }
        // Reached when any lookup returns null. For example, with no item_summary child, missingId
        // was set to item_summary just before that lookup, so the message names that resource.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(missingId));
    }
}
