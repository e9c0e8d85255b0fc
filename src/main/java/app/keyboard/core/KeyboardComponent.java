/*
 * Gathers the editor, analytics, key handling, lifecycle listeners, navigation and view placement
 * into one object, along with the input services it extends.
 */
package app.keyboard.core;

import analytics.KeyboardAnalytics;

public interface KeyboardComponent extends ImeServices {
  public Editor getEditor();

  public KeyboardAnalytics getKeyboardAnalytics();

  public KeysHandler getKeysHandler();

  public LifecycleOwner getLifecycleOwner();

  public Navigator getNavigator();

  public ViewsHandler getViewsHandler();
}
