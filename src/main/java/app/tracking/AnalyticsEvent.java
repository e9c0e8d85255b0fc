package app.tracking;

import android.util.Log;
import java.util.LinkedHashMap;

/**
 * One analytics event: its name (also the log message), a log priority and its attributes in the
 * order they were put.
 */
public final class AnalyticsEvent {
  public final String name;
  public final String message;
  public final int priority;
  public final LinkedHashMap<String, Object> attributes = new LinkedHashMap<>();

  /** flags is the generated default mask; no bit changes the event. */
  public AnalyticsEvent(String name, int flags) {
    this.name = name;
    this.message = name;
    this.priority = Log.INFO;
  }

  public AnalyticsEvent putAttribute(String key, Object value) {
    attributes.put(key, value);
    return this;
  }

  /** The names callers use for putAttribute. */
  public AnalyticsEvent put(String key, Object value) {
    return putAttribute(key, value);
  }

  public AnalyticsEvent putProperty(String key, Object value) {
    return putAttribute(key, value);
  }

  public AnalyticsEvent putString(String key, String value) {
    return putAttribute(key, value);
  }

  public AnalyticsEvent putInt(String key, int value) {
    return putAttribute(key, value);
  }
}
