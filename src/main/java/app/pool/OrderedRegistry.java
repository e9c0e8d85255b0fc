package app.pool;

import java.util.LinkedHashSet;

public final class OrderedRegistry {
  /**
   * Iterates in insertion order; adding an item already present changes nothing.
   */
  public final LinkedHashSet<Object> items = new LinkedHashSet<Object>();
}
