/*
 * Builds and holds a typed handle on the abc_panel layout. inflate creates the view tree without
 * attaching it, adds it to the parent only when asked, and then passes the tree to bind. bind
 * looks up thirteen child views by ID and passes them, with the root cast to ConstraintLayout, to
 * the constructor, which stores each in a final field. If any child is absent, bind throws a
 * NullPointerException that names the first missing ID, and no binding is returned.
 */
package ui.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.keyboard.framework.AbcBarView;
import com.qualeren.keyboard.framework.internal.ExpandableRecyclerView;
import com.qualeren.sdk.R;

import androidx.viewbinding.ViewBindings;

/**
 * ABC-style panel layout with label, input, and expandable content
 */
public final class AbcPanelBinding {
    public final ConstraintLayout rootView;

    public final AbcBarView abcBar;

    public final View topBar;

    public final View bottomBar;

    public final View divider;

    public final Group contentGroup;

    public final RecyclerView suggestionList;

    public final TextView labelView;

    public final View overlayView;

    public final EditText inputField;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final View scrimView;

    public final ExpandableRecyclerView expandableList;

    public AbcPanelBinding(ConstraintLayout rootView, AbcBarView abcBar, View topBar, View bottomBar, View divider, Group contentGroup, RecyclerView suggestionList, TextView labelView, View overlayView, EditText inputField, ImageView leftIcon, ImageView rightIcon, View scrimView, ExpandableRecyclerView expandableList) {
        this.rootView = rootView;
        this.abcBar = abcBar;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.divider = divider;
        this.contentGroup = contentGroup;
        this.suggestionList = suggestionList;
        this.labelView = labelView;
        this.overlayView = overlayView;
        this.inputField = inputField;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.scrimView = scrimView;
        this.expandableList = expandableList;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With attachToParent true, parent must be non-null because addView is called on it. The root
     * is inflated unattached and added by hand, so the value passed to bind is always the layout's
     * own root and never the parent.
     */
    public static AbcPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.abc_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AbcPanelBinding bind(View rootView) {
        // The position of each ID here fixes the index read at the constructor call below. For
        // example, index 0 becomes abcBar and index 12 becomes expandableList. Reordering this
        // array without reordering those casts gives a ClassCastException or binds the wrong view.
        int[] ids = {R.id.abc_panel_bar, R.id.abc_panel_top_bar, R.id.abc_panel_bottom_bar, R.id.abc_panel_divider,
                R.id.abc_panel_content_group, R.id.abc_panel_suggestions, R.id.abc_panel_label, R.id.abc_panel_overlay,
                R.id.abc_panel_input, R.id.abc_panel_left_icon, R.id.abc_panel_right_icon, R.id.abc_panel_scrim,
                R.id.abc_panel_list};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // The loop stops at the first null. That way the exception text, built with
            // getResourceName, names only the first absent view.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The root must itself be a ConstraintLayout. Indices 1, 2, 3, 7 and 11 are kept as plain
        // View, and every other entry is cast to its field's type.
        return new AbcPanelBinding((ConstraintLayout) rootView, (AbcBarView) views[0], views[1], views[2], views[3],
                (Group) views[4], (RecyclerView) views[5], (TextView) views[6], views[7], (EditText) views[8],
                (ImageView) views[9], (ImageView) views[10], views[11], (ExpandableRecyclerView) views[12]);
    }
}
