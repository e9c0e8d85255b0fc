/*
 * Immutable toolbar state carrying an optional description and a required text; it compares,
 * hashes and prints by those two fields, like the clipboard value but with the fields in the
 * opposite order.
 */
package app.toolbar;

import kotlin.jvm.internal.Intrinsics;

public final class ClipboardItem implements ToolbarState {
    public final String description;
    public final String text;

    public ClipboardItem(String str, String str2) {
        Intrinsics.checkNotNullParameter(str2, "text");
        this.description = str;
        this.text = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClipboardItem)) {
            return false;
        }
        ClipboardItem clipboardItem = (ClipboardItem) obj;
        return Intrinsics.areEqual(this.description, clipboardItem.description) && Intrinsics.areEqual(this.text, clipboardItem.text);
    }

    @Override
    public final int hashCode() {
        String str = this.description;
        // Here the description term is multiplied by 31 and a null description adds 0, so the
        // weighting differs from ClipboardContent even for equal strings.
        return this.text.hashCode() + ((str == null ? 0 : str.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        String str = this.description;
        String str2 = this.text;
        return "Clipboard(description=" + str + ", text=" + str2 + ")";
    }
}
