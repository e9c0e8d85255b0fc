/*
 * Value type holding an emoji's label and its list of variation strings, with equality, hashing
 * and text form all based on both fields.
 */
package app.emoji;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Emoji {
    public final String label;
    public final List<String> variations;

    public Emoji(String str, List<String> variations) {
        // A null argument throws a NullPointerException naming label or variations, so neither
        // final field is ever null.
        Intrinsics.checkNotNullParameter(str, "label");
        Intrinsics.checkNotNullParameter(variations, "variations");
        this.label = str;
        this.variations = variations;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Emoji)) {
            return false;
        }
        Emoji emoji = (Emoji) obj;
        if (Intrinsics.areEqual(this.label, emoji.label) && Intrinsics.areEqual(this.variations, emoji.variations)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // The label hash is multiplied by 31 and the list hash is added. For example, label "a"
        // (97) with an empty list (1) gives 3008.
        return this.variations.hashCode() + (this.label.hashCode() * 31);
    }

    public final String toString() {
        return "Emoji(label=" + this.label + ", variations=" + this.variations + ")";
    }
}
