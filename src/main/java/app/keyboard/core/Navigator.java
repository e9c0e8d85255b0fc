package app.keyboard.core;

/** Shows the keyboard's screens (panels over the keys) one at a time. */
public interface Navigator {
  /** Hides the screen that shows and forgets all. */
  void clearScreens();

  /** Shows the screen in place of the one that shows. */
  void pushScreen(Screen screen);
}
