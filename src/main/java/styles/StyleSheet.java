/*
 * Each colour is read from the theme selected at call time, so a theme change shows on the next
 * call without a new StyleSheet.
 */
package styles;

import app.keyboard.theme.KeyboardThemeResources;
import app.theme2.ThemeRepository;

/** The fix-with-AI bar's colours, from the selected keyboard theme's toolbar. */
public final class StyleSheet {
    public final ThemeRepository themeRepository;

    public StyleSheet(ThemeRepository themeRepository) {
        this.themeRepository = themeRepository;
    }

    /**
     * Every getter goes through here, and none of them caches the resources.
     */
    private KeyboardThemeResources theme() {
        return themeRepository.getSelectedTheme().resources;
    }

    public int backgroundColor() {
        return theme().getToolbarColor();
    }

    public int textColor() {
        return theme().getToolbarTextColor();
    }

    public int accentColor() {
        return theme().getAccentColor();
    }
}
