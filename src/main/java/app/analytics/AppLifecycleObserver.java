package app.analytics;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import app.tracking.AnalyticsEvent;

/**
 * Watches the whole app's lifecycle and reports each time the app comes to the foreground.
 */
public final class AppLifecycleObserver implements DefaultLifecycleObserver {
  public final Analytics analytics;

  public AppLifecycleObserver(Analytics analytics) {
    this.analytics = analytics;
  }

  @Override
  public void onStart(LifecycleOwner owner) {
    analytics.dispatch(new AnalyticsEvent("our_app_foreground", 0), false);
  }
}
