/*
 * Immutable value pairing an optional description with clipboard text. Equality and hashing are by
 * value over both fields.
 */
package com.qualeren.sdk.clipboard;

import kotlin.jvm.internal.Intrinsics;

public final class ClipboardOverride {
    public final String description;
    public final String text;

    /**
     * The no-argument form is the initial state: no description and empty text.
     */
    public ClipboardOverride() {
        this(null, "");
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ClipboardOverride(description=" + this.description + ", text=" + this.text + ")";
    }

    public ClipboardOverride(String description, String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.description = description;
        this.text = text;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClipboardOverride)) {
            return false;
        }
        ClipboardOverride clipboardOverride = (ClipboardOverride) obj;
        // Both fields must match, and two null descriptions count as equal.
        return Intrinsics.areEqual(this.description, clipboardOverride.description) && Intrinsics.areEqual(this.text, clipboardOverride.text);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        String str = this.description;
        // The hash is the description hash, or 0 when null, times 31, plus the text hash,
        // consistent with equals. For example, a null description with text "" hashes to 0 * 31 +
        // 0 = 0.
        return this.text.hashCode() + ((str == null ? 0 : str.hashCode()) * 31);
    }
}
