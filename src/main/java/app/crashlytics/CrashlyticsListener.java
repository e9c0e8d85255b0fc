package app.crashlytics;

import android.util.Log;

import app.util.CrashEventHandler;

/**
 * Listener whose onEvent leaves the given handler unused.
 */
public final class CrashlyticsListener implements ReportListener {
    @Override
    public final void onEvent(CrashEventHandler handler) {
        // Only probes the debug log level; the handler is not registered.
        Log.isLoggable("FirebaseCrashlytics", 3);
    }
}
