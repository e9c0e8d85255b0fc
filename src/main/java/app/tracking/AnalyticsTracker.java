package app.tracking;

/**
 * A consumer of analytics: receives every dispatched event and every user property.
 */
public interface AnalyticsTracker {
  void logEvent(AnalyticsEvent event);

  void setUserAttribute(String key, String value);

  void logError(Throwable error);
}
