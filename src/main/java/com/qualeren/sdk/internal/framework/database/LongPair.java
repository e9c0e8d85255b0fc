/*
 * Holds two longs read from one row. equals and hashCode both use the two values, so equal pairs
 * work as the same map key or set member.
 */
package com.qualeren.sdk.internal.framework.database;

/** Two longs read from one row (columns 1 and 2 of the category queries). */
public final class LongPair {
    public final long first;
    public final long second;

    public LongPair(long first, long second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LongPair && ((LongPair) other).first == first && ((LongPair) other).second == second;
    }

    @Override
    public int hashCode() {
        // Equal pairs always hash alike; for example, (1, 2) gives 1 * 31 + 2 = 33.
        return Long.hashCode(first) * 31 + Long.hashCode(second);
    }

    @Override
    public String toString() {
        return "LongPair(first=" + first + ", second=" + second + ")";
    }
}
