/*
 * Holds references to views of one layout: the root ConstraintLayout, a caption TextView and a
 * FrameLayout container, each assigned once in the constructor.
 */
package layout;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LayoutBindings {
    public final TextView caption;
    public final FrameLayout container;
    public final ConstraintLayout rootView;

    public LayoutBindings(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, TextView textView, FrameLayout frameLayout, ImageView imageView4) {
        this.rootView = constraintLayout;
        this.caption = textView;
        this.container = frameLayout;
    }
}
