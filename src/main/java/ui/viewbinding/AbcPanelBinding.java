package ui.viewbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.keyboard.framework.AbcBarView;
import com.qualeren.keyboard.framework.internal.ExpandableRecyclerView;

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

    /**
     * Takes fourteen positional arguments. Many share a type: five plain Views (topBar, bottomBar,
     * divider, overlayView, scrimView) and two ImageViews (left, right). Swapping same-typed
     * arguments compiles but binds the wrong view, and null is not rejected.
     */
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
}
