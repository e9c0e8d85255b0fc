/*
 * Holds a button's display state and tells observers when some of it changes. Only the four
 * setters notify; writing a public field such as title, subtitle or notificationCount directly
 * reaches no observer until a later notifyChanged. Each notification runs the callback stored in
 * tag first, then every listener in the order added.
 */
package app.keyboard.core;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public abstract class ButtonBase {
  public PressStyle behavior = PressStyle.DEFAULT;
  public int badgeCount;
  public Function0 callback;
  public boolean clickable = true;
  public boolean enabled;
  public boolean hasBackButton;
  /**
   * An ArrayList, so a callback added twice runs twice per notification, and one removeListener
   * call removes only one of those entries.
   */
  public final ArrayList listeners = new ArrayList();
  public int notificationCount;
  public int scrollOffset;
  public String subtitle;
  public Object tag;
  public String title;
  public boolean visible;

  public final void addListener(Function0 callback) {
    Intrinsics.checkNotNullParameter(callback, "callback");
    this.listeners.add(callback);
  }

  public abstract void onAction();

  public final void removeListener(Function0 callback) {
    Intrinsics.checkNotNullParameter(callback, "callback");
    this.listeners.remove(callback);
  }

  public final void setBadgeCount(int count) {
    this.badgeCount = count;
    notifyChanged();
  }

  public final void setEnabled(boolean state) {
    this.enabled = state;
    notifyChanged();
  }

  public final void setScrollOffset(int offset) {
    this.scrollOffset = offset;
    notifyChanged();
  }

  public final void setVisible(boolean state) {
    this.visible = state;
    notifyChanged();
  }

  /**
   * tag must be null or a Function0 here, since it is cast before being invoked. The loop walks
   * the live list, so a listener must not add or remove listeners while it runs.
   */
  public void notifyChanged() {
    Object obj = this.tag;
    if (obj != null) {
      ((Function0) obj).invoke();
    }
    for (Function0 listener : (ArrayList<Function0>) this.listeners) {
      listener.invoke();
    }
  }
}
