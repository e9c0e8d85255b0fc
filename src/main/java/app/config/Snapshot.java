/*
 * Immutable result of Parser.parse: a long, an int holder, flags, two doubles and an int. The
 * references are final, but IntValue and Flags have public mutable fields, so their contents can
 * still change.
 */
package app.config;

public final class Snapshot {
    public final long longValue;
    public final IntValue intValue;
    public final Flags flags;
    public final double firstDouble;
    public final double secondDouble;
    public final int number;

    public Snapshot(long longValue, IntValue intValue, Flags flags, double firstDouble, double secondDouble, int number) {
        this.longValue = longValue;
        this.intValue = intValue;
        this.flags = flags;
        this.firstDouble = firstDouble;
        this.secondDouble = secondDouble;
        this.number = number;
    }
}
