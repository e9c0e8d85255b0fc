package app.keyboard.theme;

import app.di3.BrowserComponentDependencies;
import app.di3.ComponentHolder;
import app.theme2.ThemeRepository;

/**
 * The keyboard's picked theme as the key view draws it: null while the default theme is the
 * keyboard's (the view keeps its own look) or before the program's graph is started.
 */
public final class KeyboardThemeColors {
    private KeyboardThemeColors() {
    }

    public static KeyboardThemeResources picked() {
        BrowserComponentDependencies component = ComponentHolder.instance;
        if (component == null) {
            return null;
        }
        ThemeReference theme = component.themeRepository().getSelectedTheme();
        if (theme == ThemeRepository.Companion.getDEFAULT_THEME() || theme.resources == null) {
            return null;
        }
        return theme.resources;
    }
}
