package app.keyboard.core;

/**
 * An overlay that takes visibility changes, reports a name and can be dismissed.
 */
public interface OverlayController {
  public void onIsOverlayVisibleChanged(boolean visible);

  public String getOverlayName();

  public void dismissOverlay();
}
