package com.calsara.keyboard.features.mainApp.themes.themes;

/**
 * The last download of the theme failed; a tap tries again.
 */
public final class Failed extends DownloadState {
    public static final Failed INSTANCE = new Failed();

    private Failed() {
    }

    public String toString() {
        return "Failed";
    }
}
