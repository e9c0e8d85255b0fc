package app.di;

import android.content.Context;
import app.tracking.AnalyticsTracker;
import app.tracking.LogsAnalyticsTracker;

/**
 * Builds the consumer that sends analytics to Datadog logs. Datadog's SDK is an outside service
 * that is not part of this build, so the consumer writes the same events to the app's log.
 */
public final class AnalyticsDatadogFactory {
  public AnalyticsTracker createConsumer(Context context) {
    return new LogsAnalyticsTracker();
  }
}
