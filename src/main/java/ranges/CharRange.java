package ranges;

import internal.Intrinsics;

public final class CharRange extends CharProgression implements ComparableRange {
    static {
        new CharRange('\u0001', '\0');
    }

    @Override 
    public Comparable getEndInclusive() {
        return Character.valueOf(this.last);
    }

    @Override 
    public Comparable getStart() {
        return Character.valueOf(this.first);
    }

    public CharRange(char start, char end) {
        super(start, end);
    }

    public boolean contains(char value) {
        return Intrinsics.compare(this.first, value) <= 0 && Intrinsics.compare(value, this.last) <= 0;
    }

    @Override 
    public boolean equals(Object other) {
        if (other instanceof CharRange) {
            return isEmpty() && ((CharRange) other).isEmpty() || this.first == ((CharRange) other).first && this.last == ((CharRange) other).last;
        }
        return false;
    }

    public int hashCode() {
        return isEmpty() ? -1 : (this.first * 31) + this.last;
    }

    @Override 
    public boolean isEmpty() {
        return Intrinsics.compare(this.first, this.last) > 0;
    }

    public String toString() {
        return this.first + ".." + this.last;
    }
}
