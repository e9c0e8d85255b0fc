/*
 * A status value carrying an already formatted remaining-time string. Like LockedStatus, it is one
 * of the ViewLocation values.
 */
package app.adfree;

import kotlin.jvm.internal.Intrinsics;

public final class TimeRemainingStatus implements ViewLocation {
    public final String timeRemaining;

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TimeRemainingStatus)) return false;

        TimeRemainingStatus status = (TimeRemainingStatus) other;
        if (!Intrinsics.areEqual(this.timeRemaining, status.timeRemaining)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Equality and hash depend only on timeRemaining, so two instances with the same text are
        // interchangeable. A null string makes hashCode throw.
        return this.timeRemaining.hashCode();
    }

    @Override
    public final String toString() {
        return "AdFree(timeRemaining=" + timeRemaining + ")";
    }

    public TimeRemainingStatus(String timeRemaining) {
        this.timeRemaining = timeRemaining;
    }
}
