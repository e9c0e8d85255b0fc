/*
 * Common type for header, theme and placeholder list entries.
 */
package com.calsara.keyboard.features.mainApp.themes.themes;

public interface ThemeItem {
}
