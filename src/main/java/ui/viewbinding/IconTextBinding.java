/*
 * Holds a LinearLayout root with an image view and a text view. Both constructors only store
 * references. The four-argument one ignores its second argument and takes the icon from its
 * fourth.
 */
package ui.viewbinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class IconTextBinding {
    public final LinearLayout rootLayout;

    public final ImageView iconView;

    public final TextView textView;

    public IconTextBinding(LinearLayout rootLayout, ImageView iconView, TextView textView) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.textView = textView;
    }

    public IconTextBinding(LinearLayout rootLayout, ImageView view, TextView textView, ImageView iconView) {
        this.rootLayout = rootLayout;
        this.textView = textView;
        this.iconView = iconView;
    }
}
