package com.calsara.keyboard.features.mainApp.themes.themes;

/**
 * The theme is installed and can be chosen (drawn with nothing over the preview).
 */
public final class Downloaded extends DownloadState {
    public static final Downloaded INSTANCE = new Downloaded();

    private Downloaded() {
    }

    public String toString() {
        return "Downloaded";
    }
}
