/*
 * Range whose bounds are compared by an implementation's lessThanOrEquals instead of compareTo.
 */
package ranges;

public interface ClosedComparableRange extends ComparableRange {
    boolean lessThanOrEquals(Comparable start, Comparable endInclusive);
}
