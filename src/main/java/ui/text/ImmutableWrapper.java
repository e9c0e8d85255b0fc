/*
 * Wraps one value so that equality and hashing follow that value alone: two wrappers are equal
 * when Intrinsics.areEqual holds for their values, and a null value hashes to 0.
 */
package ui.text;

import kotlin.jvm.internal.Intrinsics;

public final class ImmutableWrapper {
    /**
     * Readers cast it themselves, as a List or a Map in ConstrainedTextContent, so the stored
     * object must match how it is read.
     */
    public final Object value;

    public ImmutableWrapper(Object obj) {
        this.value = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImmutableWrapper)) {
            return false;
        }
        ImmutableWrapper immutableWrapper = (ImmutableWrapper) obj;
        return Intrinsics.areEqual(this.value, immutableWrapper.value);
    }

    @Override
    public final int hashCode() {
        Object obj = this.value;
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    @Override
    public final String toString() {
        return "ImmutableWrapper(value=" + this.value + ")";
    }
}
