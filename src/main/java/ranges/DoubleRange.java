/*
 * Fixed closed range from 1.0 to 240.0 over doubles. Its bounds are constants, so every instance
 * is equal, none is empty, and all share one hash.
 */
package ranges;

public final class DoubleRange implements ClosedComparableRange {
    @Override 
    public boolean lessThanOrEquals(Comparable a, Comparable b) {
        // Compares by doubleValue, so mixed Number types work; for example, Integer 1 against
        // 240.0 gives true.
        return ((Number) a).doubleValue() <= ((Number) b).doubleValue();
    }

    @Override 
    public Comparable getEndInclusive() {
        return Double.valueOf(240.0d);
    }

    @Override 
    public Comparable getStart() {
        return Double.valueOf(1.0d);
    }

    @Override 
    public boolean equals(Object other) {
        if (other instanceof DoubleRange) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        long bits = Double.doubleToLongBits(1.0d);
        long longBits = Double.doubleToLongBits(240.0d);
        // Folds each bound's 64 bits to 32 by XOR of the two halves, then combines them as
        // 31*start + end.
        return ((((int) (bits ^ (bits >>> 32))) * 31) + ((int) (longBits ^ (longBits >>> 32))));
    }

    @Override 
    public boolean isEmpty() {
        return !(1.0d <= 240.0d);
    }

    public String toString() {
        return "1.0..240.0";
    }
}
