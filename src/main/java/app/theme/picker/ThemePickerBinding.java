/*
 * Keeps the picker panel's eight views, found elsewhere and passed in, so panel code reaches the
 * list, toolbar, footer and the rest as fields. getRoot returns the ConstraintLayout root.
 */
package app.theme.picker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of layout keyboard_theme_picker (the in-keyboard picker panel). */
public final class ThemePickerBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View divider;
    public final LinearLayout footer;
    public final ImageView icon;
    public final TextView action;
    public final RecyclerView list;
    public final LinearLayout toolbar;
    public final TextView title;

    /**
     * action and title are both TextViews, and footer and toolbar are both LinearLayouts. Those
     * pairs can be swapped in a call by mistake with no compile error, silently binding the wrong
     * view.
     */
    public ThemePickerBinding(ConstraintLayout root, View divider, LinearLayout footer, ImageView icon, TextView action, RecyclerView list, LinearLayout toolbar, TextView title) {
        this.root = root;
        this.divider = divider;
        this.footer = footer;
        this.icon = icon;
        this.action = action;
        this.list = list;
        this.toolbar = toolbar;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
