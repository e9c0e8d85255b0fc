package com.calsara.keyboard.features.mainApp.themes.themes;

import app.ui3.SwitchAction;

/**
 * Mutable slot for an observer; it stays null until something assigns it.
 */
public final class ThemesObserverHolder {
    public SwitchAction observer;
}
