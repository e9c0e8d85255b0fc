/*
 * Holds one process-wide AtomicBoolean, initially false, for callers to share.
 */
package app.flags;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AtomicFlags {
  public static final AtomicBoolean flag = new AtomicBoolean();
}
