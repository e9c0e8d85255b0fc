/*
 * Mutable row for one theme: the presenter rewrites state, then invokes onSelect.
 */
package com.calsara.keyboard.features.mainApp.themes.themes;

import app.keyboard.theme.BaseKeyboardTheme;

import kotlin.jvm.internal.Lambda;

public final class ThemeListItem implements ThemeItem {
    public BaseKeyboardTheme theme;
    public Lambda onSelect;
    public DownloadState state;
}
