/*
 * Holds a filter chip's root, icon and container views in final fields set once by the
 * constructor; root and container are separate FrameLayout references.
 */
package filteritems;

import android.widget.FrameLayout;
import android.widget.ImageView;

/** View binding of a filter chip (layout mivilor_filter_item). */
public final class FilterItemBinding {
    public final FrameLayout root;
    public final ImageView icon;
    public final FrameLayout container;

    public FilterItemBinding(FrameLayout root, ImageView icon, FrameLayout container) {
        this.root = root;
        this.icon = icon;
        this.container = container;
    }
}
