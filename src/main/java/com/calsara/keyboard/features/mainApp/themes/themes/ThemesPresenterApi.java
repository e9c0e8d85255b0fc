package com.calsara.keyboard.features.mainApp.themes.themes;

/**
 * What ThemesFragment asks of its presenter (implemented by ThemesPresenter).
 */
public interface ThemesPresenterApi {
    void initialize(ThemesFragment view);

    void start();

    void onThemeClick(ThemeListItem item, int position);

    void onThemePickerDismissed();

    void destroy();
}
