/*
 * Immutable pair of colors, list background and item label, that QuickLinksView derives from the
 * selected keyboard theme and applies to the list view; equality is by value.
 */
package app.quicklinks;

public final class QuickLinksPluginTheme {
    public final int listBackgroundColor;
    public final int listItemLabelColor;

    public QuickLinksPluginTheme(int listBackgroundColor, int listItemLabelColor) {
        this.listBackgroundColor = listBackgroundColor;
        this.listItemLabelColor = listItemLabelColor;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuickLinksPluginTheme)) {
            return false;
        }
        QuickLinksPluginTheme quickLinksPluginTheme = (QuickLinksPluginTheme) obj;
        return this.listBackgroundColor == quickLinksPluginTheme.listBackgroundColor && this.listItemLabelColor == quickLinksPluginTheme.listItemLabelColor;
    }

    public final int hashCode() {
        // For example, background 1 and label 2 give 1*31+2 = 33; large colors simply wrap around
        // as int arithmetic does.
        return (this.listBackgroundColor * 31) + this.listItemLabelColor;
    }

    public final String toString() {
        return "QuickLinksPluginTheme(listBackgroundColor=" + this.listBackgroundColor + ", listItemLabelColor=" + this.listItemLabelColor + ")";
    }
}
