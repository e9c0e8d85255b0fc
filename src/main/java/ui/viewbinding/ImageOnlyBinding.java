/*
 * Keeps only the image view. The constructor's FrameLayout argument is not stored.
 */
package ui.viewbinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

public final class ImageOnlyBinding {
    public final ImageView imageView;

    public ImageOnlyBinding(FrameLayout frameLayout, ImageView imageView) {
        this.imageView = imageView;
    }
}
