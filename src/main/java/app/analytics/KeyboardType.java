/*
 * A value pair of input-class and variation strings that compares by content, so equal strings
 * give equal objects and equal hashes, which lets instances serve as map keys; TEXT_URI and
 * NUMBER_NORMAL are shared constants.
 */
package app.analytics;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardType {
    public static final KeyboardType TEXT_URI = new KeyboardType("text", "uri");
    public static final KeyboardType NUMBER_NORMAL = new KeyboardType("number", "normal");
    public final String inputClass;
    public final String variation;

    /**
     * Both strings must be non-null, or construction throws.
     */
    public KeyboardType(String inputClass, String variation) {
        Intrinsics.checkNotNullParameter(inputClass, "inputClass");
        Intrinsics.checkNotNullParameter(variation, "variation");
        this.inputClass = inputClass;
        this.variation = variation;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof KeyboardType)) {
            return false;
        } else {
            KeyboardType otherType = (KeyboardType)other;
            if (!Intrinsics.areEqual(this.inputClass, otherType.inputClass)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.variation, otherType.variation);
            }
        }
    }

    /**
     * For example, inputClass "a" (97) and variation "b" (98) give 98 + 97 * 31 = 3105; large sums
     * wrap as int arithmetic does.
     */
    public int hashCode() {
        return this.variation.hashCode() + this.inputClass.hashCode() * 31;
    }

    public String toString() {
        return "KeyboardType(inputClass=" + this.inputClass + ", variation=" + this.variation + ")";
    }
}
