/*
 * Immutable value holding a non-null clipboard text and an optional description, with equality,
 * hashing and a readable form built from both fields.
 */
package app.toolbar;

import kotlin.jvm.internal.Intrinsics;

public final class ClipboardContent {
    public final String text;
    public final String description;

    /**
     * The text must be non-null; the description may be null.
     */
    public ClipboardContent(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "text");
        this.text = str;
        this.description = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClipboardContent)) {
            return false;
        }
        ClipboardContent clipboardContent = (ClipboardContent) obj;
        return Intrinsics.areEqual(this.text, clipboardContent.text) && Intrinsics.areEqual(this.description, clipboardContent.description);
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the text hash plus the description hash, with a null description
        // counting as 0.
        int hashCode = this.text.hashCode() * 31;
        String str = this.description;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        String str = this.text;
        String str2 = this.description;
        return "Clipboard(text=" + str + ", description=" + str2 + ")";
    }
}
