package app.browser.toolbar;

import android.content.Context;

import app.keyboard.theme.ThemeProvider;

/**
 * Pairs the theme source with the Context used to load themed drawables.
 */
public final class ScreenStyles {
    public final ThemeProvider theme;
    public final Context context;

    public ScreenStyles(ThemeProvider themeProvider, Context context) {
        this.theme = themeProvider;
        this.context = context;
    }
}
