/*
 * List entry for a section title, holding the title's string resource id.
 */
package com.calsara.keyboard.features.mainApp.themes.themes;

public final class HeaderItem implements ThemeItem {
    public final int titleResId;

    public HeaderItem(int titleResId) {
        this.titleResId = titleResId;
    }
}
