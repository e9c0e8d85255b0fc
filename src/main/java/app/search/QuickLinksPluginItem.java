/*
 * An immutable value that holds a quick link's label and image URL, both checked as non-null on
 * construction. equals and hashCode use both fields, so two items with the same label and URL are
 * equal and share a hash.
 */
package app.search;

import kotlin.jvm.internal.Intrinsics;

public final class QuickLinksPluginItem {
    public final String label;
    public final String imageUrl;

    public QuickLinksPluginItem(String label, String imageUrl) {
        // A null label or URL throws here, so the later methods can dereference both fields
        // without checks.
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        this.label = label;
        this.imageUrl = imageUrl;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof QuickLinksPluginItem)) {
            return false;
        } else {
            QuickLinksPluginItem quickLinksPluginItem = (QuickLinksPluginItem)other;
            if (!Intrinsics.areEqual(this.label, quickLinksPluginItem.label)) {
                return false;
            } else if (!Intrinsics.areEqual(this.imageUrl, quickLinksPluginItem.imageUrl)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the label's hash plus the URL's hash. For example, label "a" (97)
        // and URL "b" (98) give 31*97+98 = 3105.
        return this.imageUrl.hashCode() + (this.label.hashCode() * 31);
    }

    @Override
    public final String toString() {
        String label = this.label;
        String imageUrl = this.imageUrl;
        StringBuilder sb = new StringBuilder("QuickLinksPluginItem(label=");
        sb.append(label);
        sb.append(", imageUrl=");
        sb.append(imageUrl);
        sb.append(")");
        return sb.toString();
    }
}
