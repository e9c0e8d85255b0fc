/*
 * Reads colours and drawables for the chat screen from the currently selected keyboard theme.
 * Every getter goes back to the repository's selected theme, so results follow theme switches,
 * while a Palette keeps the resources it was built with. BackgroundSource builds the screen
 * background, falling back to a solid key colour when the theme has none.
 */
package app.chat2;

import android.content.Context;
import android.graphics.Color;
import app.keyboard.theme.BrowserTabsStore;
import app.keyboard.theme.KeyboardThemeResources;
import app.theme2.ThemeRepository;
import app.style.StyleSheet;

public final class KeyboardBackgrounds {
    public final BrowserTabsStore repository;
    public final StyleSheet keyboardBackgroundStyles;
    public final Context context;

    public KeyboardBackgrounds(BrowserTabsStore repository, StyleSheet keyboardBackgroundStyles, Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repository, "repo");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(keyboardBackgroundStyles, "keyboardBackgroundStyles");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.repository = repository;
        this.keyboardBackgroundStyles = keyboardBackgroundStyles;
        this.context = context;
    }

    public final KeyboardThemeResources getBackgroundStyle() {
        // Resolved on every call rather than cached.
        return ((ThemeRepository) this.repository).getSelectedTheme().resources;
    }

    public final int getBackgroundColor() {
        int baseColor = this.getBackgroundStyle().getSearchBarTextColor();
        // 10 % of the base color's alpha
        int alpha = (int) (Color.alpha(baseColor) * 10 * 0.01F);
        // The RGB part of the search bar text colour is kept; only the alpha changes.
        return androidx.core.graphics.ColorUtils.setAlphaComponent(baseColor, alpha);
    }

    /** The chat's colours from the selected theme: accent as primary, key text over the background. */
    public final Palette palette() {
        return new Palette(getBackgroundStyle());
    }

    /** The theme's message bubble colour. */
    public final int bubbleColor() {
        return getBackgroundStyle().getBubbleColor();
    }

    /** The text colours of the chat's input field. */
    public final Palette colors() {
        return new Palette(getBackgroundStyle());
    }

    /** The chat screen's background: a fresh copy of the theme's keyboard background each time. */
    public final BackgroundSource backgroundSource = new BackgroundSource();

    public final class BackgroundSource {
        public android.graphics.drawable.Drawable create() {
            android.graphics.drawable.Drawable background = getBackgroundStyle().getKeyboardBackground();
            // A theme without a keyboard background drawable gets a plain ColorDrawable in the key
            // background colour.
            if (background == null) {
                return new android.graphics.drawable.ColorDrawable(getBackgroundStyle().getKeyBackgroundColor());
            }
            android.graphics.drawable.Drawable.ConstantState state = background.getConstantState();
            // newDrawable yields an instance that can be changed without touching the theme's own.
            // When there is no constant state, mutate() returns the same theme drawable made
            // mutable instead of a separate copy.
            return state != null ? state.newDrawable(context.getResources()) : background.mutate();
        }
    }

    public static final class Palette {
        /**
         * Captured at construction, so a later theme switch does not change an existing Palette.
         */
        private final KeyboardThemeResources resources;

        Palette(KeyboardThemeResources resources) {
            this.resources = resources;
        }

        public int primaryColor() {
            return resources.getAccentColor();
        }

        /** White or black, whichever reads better on the accent colour. */
        public int onPrimaryColor() {
            // Example: a pure white accent has luminance 1.0, so text is black; a pure black
            // accent has 0.0, giving white. A luminance of exactly 0.5 still gives white.
            return androidx.core.graphics.ColorUtils.calculateLuminance(primaryColor()) > 0.5 ? Color.BLACK : Color.WHITE;
        }

        public int onBackgroundColor() {
            return resources.getKeyTextColor();
        }

        public int textColor() {
            return resources.getSearchBarTextColor();
        }
    }
}
