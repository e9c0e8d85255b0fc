/*
 * Gives the hub views their theme colors and background drawables, taken from the keyboard's
 * selected theme and the keyboard background style sheet, with a context for loading drawables.
 */
package app.social.filters;

import app.keyboard.theme.BrowserTabsStore;
import app.keyboard.theme.KeyboardThemeResources;
import app.theme2.ThemeRepository;
import theme.StyleSheet;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

public final class ThemeStyles {
    public final BrowserTabsStore repo;
    public final StyleSheet backgroundStyles;
    public final Context context;

    public ThemeStyles(BrowserTabsStore browserTabsStore, StyleSheet styleSheet, Context context) {
        Intrinsics.checkNotNullParameter(browserTabsStore, "repo");
        Intrinsics.checkNotNullParameter(styleSheet, "keyboardBackgroundStyles");
        Intrinsics.checkNotNullParameter(context, "context");
        this.repo = browserTabsStore;
        this.backgroundStyles = styleSheet;
        this.context = context;
    }

    public final Drawable createBackground() {
        int searchBarTextColor = getColors().getSearchBarTextColor();
        // Uses the search bar text color at 10% of its alpha, as MiviLorView's divider does: alpha
        // 200 gives 2000 times 0.01, which is 20, and a result of 0 leaves the drawable untinted.
        int iWithAlpha = ColorUtils.setAlphaComponent(searchBarTextColor, (int) (Color.alpha(searchBarTextColor) * 10 * 0.01f));
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");
        Drawable drawable = ContextCompat.getDrawable(context, 2131230996);
        Intrinsics.checkNotNull(drawable);
        if (iWithAlpha != 0) {
            drawable.setTint(iWithAlpha);
        }
        return drawable;
    }

    /**
     * Reads the selected theme on every call, so colors follow a theme change without rebuilding
     * this object; the repository must be a ThemeRepository or the cast throws.
     */
    public final KeyboardThemeResources getColors() {
        return ((ThemeRepository) this.repo).getSelectedTheme().resources;
    }
}
