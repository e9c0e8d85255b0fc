/*
 * Catches uncaught exceptions, reports each one to every analytics tracker, then passes it to the
 * handler that was in place before. If the component holder is not yet set, that access throws
 * before any tracker or the chained handler runs.
 */
package app.keyboard.core;

import java.util.ArrayList;

import app.analytics.Analytics;
import app.di3.BrowserComponentDependencies;
import app.di3.ComponentHolder;
import app.tracking.AnalyticsTracker;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorReportingHandler implements Thread.UncaughtExceptionHandler {
  public final Thread.UncaughtExceptionHandler defaultHandler;

  public ErrorReportingHandler(Thread.UncaughtExceptionHandler defaultHandler) {
    this.defaultHandler = defaultHandler;
  }

  @Override
  public void uncaughtException(Thread t, Throwable e) {
    Intrinsics.checkNotNullParameter(t, "t");
    Intrinsics.checkNotNullParameter(e, "e");
    BrowserComponentDependencies component = ComponentHolder.instance;
    if (component == null) {
      Intrinsics.throwUninitializedPropertyAccessException("component");
      throw null;
    }
    Analytics analytics = (Analytics) component.getAnalytics();
    for (AnalyticsTracker tracker : (ArrayList<AnalyticsTracker>) analytics.consumers) {
      tracker.logError(e);
    }
    // Trackers run first, so they record the error even if the chained handler never returns. With
    // a null chained handler the exception stops here.
    Thread.UncaughtExceptionHandler handler = this.defaultHandler;
    if (handler != null) {
      handler.uncaughtException(t, e);
    }
  }
}
