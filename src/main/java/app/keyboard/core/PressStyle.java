package app.keyboard.core;

/**
 * How a toolbar button behaves when the toolbar has more buttons than it shows: a DEFAULT button
 * may move into the overflow, a PINNED one stays in sight.
 */
public enum PressStyle {
  DEFAULT,
  PINNED
}
