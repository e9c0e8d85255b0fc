package app.keyboard.style;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import search.SearchStyles;
import theme.AbcBarStyles;
import theme.StyleSheet;
import vibes.style.VibeStyles;

/**
 * The keyboard theme's looks that the vibes panels (GIFs, stickers) take: the themed context, the
 * panel's colours (getTheme), its container and the placeholder tiles shown while media loads.
 */
public final class KeyboardStyles implements SearchStyles, AbcBarStyles, VibeStyles {
    public final Context context;
    private final Palette theme;
    private final Drawable icon;

    public KeyboardStyles(Context context, Palette theme, Drawable icon) {
        this.context = context;
        this.theme = theme;
        this.icon = icon;
    }

    /** The panel's colours as ARGB ints. */
    public static final class Palette {
        private final int backgroundColor;
        private final int textColor;
        private final int dividerColor;
        private final int highlightColor;

        public Palette(int backgroundColor, int textColor, int dividerColor, int highlightColor) {
            this.backgroundColor = backgroundColor;
            this.textColor = textColor;
            this.dividerColor = dividerColor;
            this.highlightColor = highlightColor;
        }

        public int getBackgroundColor() { return backgroundColor; }

        public int getTextColor() { return textColor; }

        public int getDividerColor() { return dividerColor; }

        public int getHighlightColor() { return highlightColor; }

        /** The search field's text is the theme's text colour. */
        public int getSearchBarTextColor() { return textColor; }
    }

    public Palette getTheme() { return theme; }

    @Override public Context getContext() { return context; }

    @Override public StyleSheet getContainerStyle() { return () -> new ColorDrawable(theme.getBackgroundColor()); }

    @Override public SearchStyles.Colors colors() {
        return new SearchStyles.Colors() {
            @Override public int background() { return theme.getBackgroundColor(); }
            @Override public int foreground() { return theme.getTextColor(); }
        };
    }

    @Override public Drawable getIcon() { return icon; }

    @Override public ColorStateList getTextColor() { return ColorStateList.valueOf(theme.getTextColor()); }

    @Override public int getBackgroundColor() { return theme.getBackgroundColor(); }

    @Override public int accentColor() { return theme.getHighlightColor(); }

    @Override public Drawable itemBackground() { return new ColorDrawable(theme.getDividerColor()); }

    /** A tile in the divider colour, one new drawable per tile. */
    @Override public Drawable getPlaceholderBackground() { return new ColorDrawable(theme.getDividerColor()); }
}
