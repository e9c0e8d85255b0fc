/*
 * Closed int range from first to last. Every empty range equals every other and hashes to -1.
 */
package ranges;

public final class IntRange extends IntProgression implements ComparableRange {
    /**
     * Shared empty instance: its start of 1 is greater than its end of 0.
     */
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    @Override 
    public Comparable getEndInclusive() {
        return Integer.valueOf(this.last);
    }

    @Override 
    public Comparable getStart() {
        return Integer.valueOf(this.first);
    }

    public IntRange(int start, int end, int step) {
        super(start, end, step);
    }

    @Override 
    public boolean equals(Object other) {
        if (other instanceof IntRange) {
            // Empty ranges compare equal whatever their bounds, so 5..1 equals 1..0.
            return isEmpty() && ((IntRange) other).isEmpty() || this.first == ((IntRange) other).first && this.last == ((IntRange) other).last;
        }
        return false;
    }

    public int hashCode() {
        // For example, 2..4 hashes to 2*31+4 = 66.
        return isEmpty() ? -1 : (this.first * 31) + this.last;
    }

    public boolean contains(int value) {
        // Checks the bounds only and ignores the step.
        return this.first <= value && value <= this.last;
    }

    @Override 
    public boolean isEmpty() {
        return this.first > this.last;
    }

    public String toString() {
        return this.first + ".." + this.last;
    }
}
