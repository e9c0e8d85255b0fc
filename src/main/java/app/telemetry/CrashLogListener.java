/*
 * Callback interface through which a CrashLog is handed to a listener.
 */
package app.telemetry;

import app.crash.CrashLog;

public interface CrashLogListener {
    void onCrashLog(CrashLog crashLog);
}
