/*
 * Value key for a trace entry, identified by startTime and stackLevel. hits is a mutable counter
 * left out of equality, hashing and toString, so changing it never moves a key within a hash map.
 */
package com.qualeren.sdk.internal;

public final class TraceKey {
    public long hits;
    public final long startTime;
    public final int stackLevel;

    public TraceKey(int stackLevel, long startTime) {
        this.startTime = startTime;
        this.stackLevel = stackLevel;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TraceKey)) {
            return false;
        }
        TraceKey that = (TraceKey) other;
        return this.startTime == that.startTime && this.stackLevel == that.stackLevel;
    }

    @Override
    public final int hashCode() {
        long start = this.startTime;
        // Folds the long into an int by XORing its two halves: startTime 1 and stackLevel 2 give 1
        // * 31 + 2 = 33.
        return ((((int) ((start >>> 32) ^ start)) * 31) + this.stackLevel) * 1;
    }

    @Override
    public final String toString() {
        return "Trace(startTime=" + this.startTime + ", stackLevel=" + this.stackLevel + ")";
    }
}
