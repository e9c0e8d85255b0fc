/*
 * Base type for a theme row's download state, with no members.
 */
package com.calsara.keyboard.features.mainApp.themes.themes;

public abstract class DownloadState {
}
