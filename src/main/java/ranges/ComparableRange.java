/*
 * Read access to a range's inclusive bounds and to whether it is empty.
 */
package ranges;

public interface ComparableRange {
    Comparable getStart();

    Comparable getEndInclusive();

    boolean isEmpty();
}
