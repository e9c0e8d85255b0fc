package app.di;

import android.content.Context;
import android.util.Log;

import app.di2.ServiceFactory;
import app.tags.DeviceTypeTag;
import app.ui6.ProfileType;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The Datadog logs logger's part that the analytics consumer (LoggerAnalyticsTracker) uses: its
 * global attributes, which start with the device type, and a log call that writes each entry with
 * those attributes and the entry's own to the app's log under the tag "DatadogLogs" (the Datadog
 * service itself is outside this program).
 */
public final class AnalyticsLogger {
    public static final String TAG = "DatadogLogs";

    /** Attributes added to every entry; the tracker keeps the user properties here. */
    public final ConcurrentHashMap<String, Object> attributes = new ConcurrentHashMap<>();

    public AnalyticsLogger(Context context) {
        ProfileType deviceType = (ProfileType) new ServiceFactory(context.getApplicationContext(), DeviceTypeTag.INSTANCE).invoke();
        attributes.put("device_type", deviceType.value);
    }

    /** Writes one entry at the given android.util.Log priority; the entry's attributes win over the global ones. */
    public static void log(AnalyticsLogger logger, int priority, String message, Throwable error, Map<String, ?> entryAttributes) {
        Map<String, Object> all = new LinkedHashMap<>(logger.attributes);
        all.putAll(entryAttributes);
        String line = message + " " + all;
        if (error != null) {
            line = line + "\n" + Log.getStackTraceString(error);
        }
        Log.println(priority, TAG, line);
    }
}
