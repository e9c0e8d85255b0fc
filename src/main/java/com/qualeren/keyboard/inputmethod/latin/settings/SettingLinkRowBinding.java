/*
 * Holds the four views of one link row. The views are found by id after inflating the layout, and
 * the binding is built only when all three children exist. Otherwise inflate throws and names the
 * first missing view.
 */
package com.qualeren.keyboard.inputmethod.latin.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.qualeren.keyboard.R;

/**
 * A link row of the settings list (layout setting_link_item), under the names the settings view
 * reads: platform is the row, buildVersion its icon, jailbroken its text and version the chevron
 * at its end.
 */
public final class SettingLinkRowBinding {
    public final ConstraintLayout platform;
    public final ImageView buildVersion;
    public final TextView jailbroken;
    public final ImageView version;

    public SettingLinkRowBinding(ConstraintLayout platform, ImageView buildVersion, TextView jailbroken, ImageView version) {
        this.platform = platform;
        this.buildVersion = buildVersion;
        this.jailbroken = jailbroken;
        this.version = version;
    }

    /**
     * Builds the binding from a fresh row that is not attached to the parent, which supplies only
     * layout params. The caller adds the view.
     */
    public static SettingLinkRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.setting_link_item, parent, false);
        // missingId always names the view about to be checked. If the icon is found but the title
        // is not, the exception names item_title.
        int missingId = R.id.item_icon;
        ImageView icon = ViewBindings.findChildViewById(root, R.id.item_icon);
        if (icon != null) {
            missingId = R.id.item_title;
            TextView title = ViewBindings.findChildViewById(root, R.id.item_title);
            if (title != null) {
                missingId = R.id.item_chevron;
                ImageView chevron = ViewBindings.findChildViewById(root, R.id.item_chevron);
                if (chevron != null) {
                    // The cast relies on the layout's root being a ConstraintLayout.
                    return new SettingLinkRowBinding((ConstraintLayout) root, icon, title, chevron);
                }
            }
        }
        // The message uses the resource name of the missing id rather than its number.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(missingId));
    }
}
