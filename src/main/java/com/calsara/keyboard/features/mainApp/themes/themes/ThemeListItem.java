package com.calsara.keyboard.features.mainApp.themes.themes;

import app.keyboard.theme.KeyboardTheme2;

import kotlin.jvm.internal.Lambda;

/**
 * Mutable theme row; the presenter changes its state and calls onSelect in place.
 */
public final class ThemeListItem implements ThemeItem {
    public KeyboardTheme2 theme;
    public Lambda onSelect;
    public DownloadState state;
}
