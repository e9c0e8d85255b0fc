/*
 * Fixed single-point range over floats whose start and end are both 0.0f. Every instance equals
 * every other and none is empty.
 */
package ranges;

public final class FloatRange implements ClosedComparableRange {
    @Override 
    public boolean lessThanOrEquals(Comparable start, Comparable endInclusive) {
        return ((Number) start).floatValue() <= ((Number) endInclusive).floatValue();
    }

    @Override 
    public Comparable getEndInclusive() {
        return Float.valueOf(0.0f);
    }

    @Override 
    public Comparable getStart() {
        return Float.valueOf(0.0f);
    }

    @Override 
    public boolean equals(Object other) {
        if (other instanceof FloatRange) {
            // The bound comparison is between constants, so it holds for any two FloatRange
            // objects.
            return (isEmpty() && ((FloatRange) other).isEmpty()) || (0.0f == 0.0f && 0.0f == 0.0f);
        }
        return false;
    }

    public int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // floatToIntBits(0.0f) is 0, so the hash is 0.
        return (Float.floatToIntBits(0.0f) * 31) + Float.floatToIntBits(0.0f);
    }

    @Override 
    public boolean isEmpty() {
        // 0.0f <= 0.0f always holds, so this always returns false.
        return !(0.0f <= 0.0f);
    }

    public String toString() {
        return "0.0..0.0";
    }
}
