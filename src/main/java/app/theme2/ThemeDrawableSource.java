/*
 * The three drawables a theme supplies: key, popup and space backgrounds.
 */
package app.theme2;

import android.graphics.drawable.Drawable;

public interface ThemeDrawableSource {
    Drawable getKeyBackground();
    Drawable getPopupBackground();
    Drawable getSpaceBackground();
}
