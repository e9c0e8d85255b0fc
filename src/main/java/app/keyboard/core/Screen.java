/*
 * Contract for a screen that the navigator shows and hides, naming its analytics event.
 */
package app.keyboard.core;

import app.analytics.ScreenEvent;

public interface Screen {
  ScreenEvent getAnalyticsScreen();

  void onHide();

  void onShow();
}
