/*
 * Base for character progressions that always step by 1. Each iterator call returns a new
 * CharProgressionIterator over first, last and step, so loops over one progression run
 * independently.
 */
package ranges;

import java.util.Iterator;

import markers.KMappedMarker;

public abstract class CharProgression implements Iterable<Character>, KMappedMarker {
    public final char first;
    public final int step;
    public final char last;

    public CharProgression(char start, char end) {
        this.first = start;
        // last element reachable from start with step 1
        this.last = (char) com.bumptech.glide.d_2.D(start, end, 1);
        this.step = 1;
    }

    @Override
    public final Iterator iterator() {
        return new CharProgressionIterator(this.first, this.last, this.step);
    }
}
