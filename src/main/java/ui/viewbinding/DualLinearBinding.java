/*
 * Binds a layout with two LinearLayout children, looked up by ID as top_layout and then
 * bottom_layout. Either one missing makes bind throw a NullPointerException naming it. The root
 * view itself is not stored.
 */
package ui.viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.qualeren.keyboard.R;

public final class DualLinearBinding {
    public final LinearLayout topLayout;

    public final LinearLayout bottomLayout;

    public DualLinearBinding(LinearLayout topLayout, LinearLayout bottomLayout) {
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
    }

    /** Binds the suggestion strip's layout (suggestions_strip): its emoji row, then its word row. */
    public static DualLinearBinding bind(View rootView) {
        // id tracks the lookup in progress. If top_layout is missing, bottom_layout is never
        // searched and the message names top_layout.
        int id = R.id.top_layout;
        LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
        if (topLayout != null) {
            id = R.id.bottom_layout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout != null) {
                return new DualLinearBinding(topLayout, bottomLayout);
            }
        }
        // Reached when either lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
