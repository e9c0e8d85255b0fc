package com.calsara.keyboard.features.mainApp.themes.themes;

import theme.KeyboardTheme;

import kotlin.jvm.internal.Lambda;

/**
 * Mutable theme row; the presenter changes its state and calls onSelect in place.
 */
public final class ThemeListItem implements ThemeItem {
    public KeyboardTheme theme;
    public Lambda onSelect;
    public DownloadState state;
}
