package app.ui.translate;

import app.analytics.Analytics;

/** The analytics that the fix-with-AI bar reports its taps to. */
public final class AnalyticsBinder {
    public final Analytics tracker;

    public AnalyticsBinder(Analytics tracker) {
        this.tracker = tracker;
    }
}
