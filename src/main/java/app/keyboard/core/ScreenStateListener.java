/*
 * Callback told whether the navigator now shows a screen.
 */
package app.keyboard.core;

public interface ScreenStateListener {
  void onStateChanged(boolean hasScreen);
}
