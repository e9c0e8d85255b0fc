/*
 * Pairs a theme repository with a context. BrowserScreenPresenter reads both to load and tint the
 * popup background drawable.
 */
package app.browser.toolbar;

import android.content.Context;

import app.theme2.ThemeRepository;

public final class ScreenStyles {
    public final ThemeRepository theme;
    public final Context context;

    public ScreenStyles(ThemeRepository themeProvider, Context context) {
        this.theme = themeProvider;
        this.context = context;
    }
}
