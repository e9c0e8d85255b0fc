package com.calsara.keyboard.features.mainApp.themes.themes;

/**
 * The row's theme is the keyboard's theme (drawn with a checkmark).
 */
public final class Selected extends DownloadState {
    public static final Selected INSTANCE = new Selected();

    private Selected() {
    }

    public String toString() {
        return "Selected";
    }
}
