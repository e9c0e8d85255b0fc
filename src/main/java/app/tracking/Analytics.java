package app.tracking;

/**
 * The analytics hub as the screens see it: events go to every consumer, properties are stored and
 * forwarded.
 */
public interface Analytics {
  void dispatch(AnalyticsEvent event, boolean once);

  void setProperty(String key, String value);

  String getProperty(String key);
}
