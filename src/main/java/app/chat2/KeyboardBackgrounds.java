package app.chat2;

import android.content.Context;
import android.graphics.Color;
import app.keyboard.theme.BrowserTabsStore;
import app.keyboard.theme.KeyboardThemeResources;
import app.theme2.ThemeRepository;
import styles.StyleSheet;

/**
 * Derives keyboard background colors from the currently selected theme.
 */
public final class KeyboardBackgrounds {
    public final BrowserTabsStore repository;
    public final StyleSheet keyboardBackgroundStyles;
    public final Context context;

    public KeyboardBackgrounds(BrowserTabsStore repository, StyleSheet keyboardBackgroundStyles, Context context) {
        mb.j.f(repository, "repo");
        mb.j.f(keyboardBackgroundStyles, "keyboardBackgroundStyles");
        mb.j.f(context, "context");
        this.repository = repository;
        this.keyboardBackgroundStyles = keyboardBackgroundStyles;
        this.context = context;
    }

    public final KeyboardThemeResources getBackgroundStyle() {
        // The repository must really be a ThemeRepository; any other BrowserTabsStore throws
        // ClassCastException here.
        return ((ThemeRepository) this.repository).getSelectedTheme().resources;
    }

    public final int getBackgroundColor() {
        int baseColor = this.getBackgroundStyle().getSearchBarTextColor();
        // 10 % of the base color's alpha
        int alpha = (int) (Color.alpha(baseColor) * 10 * 0.01F);
        // The alpha passed on is between 0 and 25. For example, 255 gives 25 (25.5 truncated), and
        // 0 gives 0.
        return d1.a_2.d(baseColor, alpha);
    }
}
