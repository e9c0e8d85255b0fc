/*
 * Immutable pair of ints with value equality.
 */
package app.math;

public final class IntPair {
    public final int first;
    public final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof IntPair) && this.first == ((IntPair) obj).first && this.second == ((IntPair) obj).second) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // For (1, 2) the hash is (16337 + 1) * 31 + 2 = 506480. Equal pairs always hash alike,
        // because the hash uses only the two compared fields.
        return ((16337 + this.first) * 31) + this.second;
    }
}
