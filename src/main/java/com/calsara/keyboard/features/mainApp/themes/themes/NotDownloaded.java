package com.calsara.keyboard.features.mainApp.themes.themes;

/**
 * The theme can be downloaded; it is not installed yet (drawn with the download cloud).
 */
public final class NotDownloaded extends DownloadState {
    public static final NotDownloaded INSTANCE = new NotDownloaded();

    private NotDownloaded() {
    }

    public String toString() {
        return "NotDownloaded";
    }
}
