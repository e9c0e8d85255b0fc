/*
 * Placeholder list entry with no fields; all instances are equal and share one fixed hash code.
 * Failed loads add several.
 */
package com.calsara.keyboard.features.mainApp.themes.themes;

public final class ThemePlaceholder implements ThemeItem {
    public int hashCode() {
        return 1237;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ThemePlaceholder;
    }

    public String toString() {
        return "ThemePlaceholderView(animating=false)";
    }
}
