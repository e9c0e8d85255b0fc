package app.pool;

import java.util.LinkedHashSet;

public final class OrderedRegistry {
  /**
   * Iterates in insertion order; adding an item already present changes nothing.
   */
  public final LinkedHashSet<Object> items = new LinkedHashSet<Object>();

  /** Adds a listener (run in registration order by the ad screens); a second add changes nothing. */
  public final void registerListener(Object listener) {
    items.add(listener);
  }

  public final void unregisterListener(Object listener) {
    items.remove(listener);
  }
}
