/*
 * Iterator over ints from first to last by step. nextInt returns the primitive value, and next
 * boxes it.
 */
package ranges;

import java.util.Iterator;
import java.util.NoSuchElementException;

import markers.KMappedMarker;

public final class IntProgressionIterator implements Iterator<Integer>, KMappedMarker {
    public int next;
    public final int step;
    public final int finalElement;
    public boolean hasNext;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;
        // The iterator is empty when the bounds run against the step; for example, 5 to 1 with
        // step 1.
        this.hasNext = step > 0 ? first <= last : first >= last;
        // An empty iterator starts at last with hasNext false, so its first nextInt() throws.
        this.next = this.hasNext ? first : last;
    }

    @Override
    public boolean hasNext() {
        return this.hasNext;
    }

    @Override
    public Integer next() {
        return Integer.valueOf(nextInt());
    }

    public final int nextInt() {
        int value = this.next;
        // Only exact equality with finalElement ends iteration, so last must be reachable from
        // first in whole steps; for example, 1, 5, 2 yields 1, 3, 5.
        if (value != this.finalElement) {
            this.next += this.step;
        } else {
            if (!this.hasNext) {
                throw new NoSuchElementException();
            }
            this.hasNext = false;
        }
        return value;
    }

    @Override 
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
