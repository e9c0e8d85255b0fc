/*
 * Wraps an array of Selection values so it can serve as a value key: two holders are equal when
 * their arrays match element by element, and the hash is derived from the same contents.
 */
package app.playback;

import java.util.Arrays;

public final class ArrayHolder {

    public final Selection[] selections;
    public int hash;

    public ArrayHolder(Selection... factories) {
        // The caller's array is kept by reference, so changing its contents after the hash is
        // cached leaves hash and equality out of step.
        this.selections = factories;
        int length = factories.length;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && ArrayHolder.class == obj.getClass()) {
            return Arrays.equals(this.selections, ((ArrayHolder) obj).selections);
        }
        return false;
    }

    // The hash is computed once and cached.
    @Override // java.lang.Object
    public final int hashCode() {
        // Zero doubles as the not-yet-computed marker, so contents whose hash plus 527 comes to
        // zero are rehashed on every call.
        if (this.hash == 0) {
            this.hash = Arrays.hashCode(this.selections) + 527;
        }
        return this.hash;
    }
}
