/*
 * Contract for an overlay that can be shown or hidden, labelled and reset.
 */
package app.keyboard.core;

public interface OverlayController {
  public void setVisibleState(boolean visible);

  public String getLabel();

  public void reset();
}
