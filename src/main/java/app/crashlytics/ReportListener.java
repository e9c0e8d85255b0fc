/*
 * Callback contract that receives a CrashEventHandler through one onEvent call.
 */
package app.crashlytics;

import app.util.CrashEventHandler;

public interface ReportListener {
    void onEvent(CrashEventHandler handler);
}
