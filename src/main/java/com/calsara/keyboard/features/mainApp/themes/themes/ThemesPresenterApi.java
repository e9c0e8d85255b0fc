package com.calsara.keyboard.features.mainApp.themes.themes;

/**
 * Empty interface implemented by ThemesPresenter.
 */
public interface ThemesPresenterApi {
}
