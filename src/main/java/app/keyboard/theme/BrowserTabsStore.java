package app.keyboard.theme;

/**
 * The keyboard themes repository as the dependency graph hands it out (bound to
 * {@code app.theme2.ThemeRepository}); its users cast it to ThemeRepository for the selected theme.
 */
public interface BrowserTabsStore {
}
