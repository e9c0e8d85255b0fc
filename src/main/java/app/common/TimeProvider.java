package app.common;

import io.reactivex.Notification;
import io.reactivex.functions.Predicate;

/**
 * A small merged helper whose role is picked by kind: kind 3 is the stop test for a stream of
 * Notifications (true once the stream has ended with an error or a completion); other kinds give
 * the current wall-clock time in milliseconds.
 */
public final class TimeProvider implements Predicate<Object> {
  public final int kind;

  public TimeProvider(int kind) {
    this.kind = kind;
  }

  @Override
  public boolean test(Object value) {
    if (kind == 3) {
      return !((Notification<?>) value).isOnNext();
    }
    return false;
  }

  public long now() {
    return System.currentTimeMillis();
  }
}
