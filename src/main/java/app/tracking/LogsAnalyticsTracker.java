package app.tracking;

import app.core.LogFacade;

/**
 * The consumer that always runs: writes each event and property to the app's log.
 */
public class LogsAnalyticsTracker implements AnalyticsTracker {
  @Override
  public void logEvent(AnalyticsEvent event) {
    LogFacade.logger.debug("analytics event " + event.name + " " + event.attributes);
  }

  @Override
  public void setUserAttribute(String key, String value) {
    LogFacade.logger.debug("analytics property " + key + " = " + value);
  }

  @Override
  public void logError(Throwable error) {
    LogFacade.logger.error("analytics error", error);
  }
}
