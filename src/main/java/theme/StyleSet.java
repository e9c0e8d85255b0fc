// The look a keyboard search panel takes from the keyboard theme for its empty state: the icon and the text colour.
package theme;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public interface StyleSet {
    Drawable getIcon();

    ColorStateList getTextColor();
}
