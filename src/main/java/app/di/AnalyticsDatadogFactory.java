package app.di;

import android.content.Context;
import app.tracking.AnalyticsTracker;

/**
 * Builds the consumer that sends analytics to Datadog logs (when the switch datadog_logs_enabled
 * is on): the app's LoggerAnalyticsTracker over the logger's part that the program holds
 * (AnalyticsLogger). Datadog's SDK is an outside service that is not part of this build, so the
 * logger writes the entries, with the device type among their attributes, to the app's log.
 */
public final class AnalyticsDatadogFactory {
  public AnalyticsTracker createConsumer(Context context) {
    LoggerAnalyticsTracker consumer = new LoggerAnalyticsTracker();
    consumer.logger = new AnalyticsLogger(context);
    return consumer;
  }
}
