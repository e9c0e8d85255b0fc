package ui.viewbinding;

import android.widget.LinearLayout;

public final class DualLinearBinding {
    public final LinearLayout topLayout;

    public final LinearLayout bottomLayout;

    /**
     * Stores both layouts as given, and null is not rejected.
     */
    public DualLinearBinding(LinearLayout topLayout, LinearLayout bottomLayout) {
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
    }
}
