/*
 * Keeps an analytics sink plus a running character count, which the speech handler increases by
 * each committed text's length, and a last timestamp.
 */
package app.di2;

import app.analytics.Analytics;

import kotlin.jvm.internal.Intrinsics;

public final class InputLengthTracker {
    public final Analytics analytics;
    public long lastTimestamp;
    public int charCount;

    public InputLengthTracker(Analytics analytics) {
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.analytics = analytics;
        this.lastTimestamp = Long.MIN_VALUE;
    }
}
