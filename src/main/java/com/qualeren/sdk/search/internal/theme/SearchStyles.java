package com.qualeren.sdk.search.internal.theme;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.qualeren.sdk.internal.ImageUrlUtils;
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences;

import app.theme2.ThemeRepository;

/**
 * Theme and preference holders shared by the search view holders, plus one vertical gradient
 * background built per instance.
 */
public final class SearchStyles {
    public final ThemeRepository widgetStyle;
    public final FrameworkPreferences viewStyles;
    public final GradientDrawable backgroundDrawable;

    public SearchStyles(ThemeRepository widgetStyle, FrameworkPreferences viewStyles, Context context) {
        this.widgetStyle = widgetStyle;
        this.viewStyles = viewStyles;
        // The gradient runs top to bottom from a resource colour to white (-1 in ARGB) given alpha
        // 0, so the bottom edge is transparent.
        backgroundDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{context.getColor(2131099762), ImageUrlUtils.withAlpha(-1, 0)});
    }

    /** The search UI's text colour (see getItemHeight). */
    public final int textColor() {
        return getItemHeight();
    }

    /** The program's theme repository that the colours come from. */
    public final ThemeRepository getTheme() {
        return widgetStyle;
    }

    /** The widget's background gradient over the theme colour. */
    public final GradientDrawable getBackgroundGradient() {
        return backgroundDrawable;
    }

    public final int getItemHeight() {
        // White in dark mode, otherwise the theme's search item text colour.
        Boolean darkModeEnabled = viewStyles.uiDarkModeState.get();
        // A null dark-mode preference counts as light mode.
        if (darkModeEnabled != null ? darkModeEnabled.booleanValue() : false) {
            return -1;
        }
        // The selected keyboard theme's search bar text colour.
        return widgetStyle.getSelectedTheme().resources.getSearchBarTextColor();
    }
}
