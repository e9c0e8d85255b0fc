/*
 * Iterator over chars from first toward last by step. It stops exactly at last and throws when
 * asked for more.
 */
package ranges;

import internal.Intrinsics;

import java.util.Iterator;
import java.util.NoSuchElementException;

import markers.KMappedMarker;

public final class CharProgressionIterator implements Iterator<Character>, KMappedMarker {
    public int next;
    public final int step;
    public final int finalElement;
    public boolean hasNext;

    public CharProgressionIterator(char first, char last, int step) {
        this.step = step;
        this.finalElement = last;
        // The iterator is empty when the bounds run against the step; for example, first 'b', last
        // 'a' and step 1 give hasNext false.
        this.hasNext = step > 0 ? Intrinsics.compare(first, last) <= 0 : Intrinsics.compare(first, last) >= 0;
        // An empty iterator starts at last with hasNext false, so its first next() throws.
        this.next = this.hasNext ? first : last;
    }

    @Override
    public boolean hasNext() {
        return this.hasNext;
    }

    @Override
    public Character next() {
        int value = this.next;
        // The iterator advances until the value equals finalElement exactly, then clears hasNext.
        // For example, 'a' to 'c' yields a, b, c.
        if (value != this.finalElement) {
            this.next += this.step;
        } else {
            if (!this.hasNext) {
                throw new NoSuchElementException();
            }
            this.hasNext = false;
        }
        return Character.valueOf((char) value);
    }

    @Override 
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
