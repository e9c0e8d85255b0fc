package app.core;

import io.reactivex.Scheduler;

/**
 * Implementations decide which Scheduler each method returns; callers depend only on this
 * interface.
 */
public interface SchedulerProvider {
  Scheduler ioThread();

  Scheduler mainThread2();

  /** The names some callers use for the same two schedulers. */
  default Scheduler mainThread() {
    return mainThread2();
  }

  default Scheduler main() {
    return mainThread2();
  }

  default Scheduler ui() {
    return mainThread2();
  }

  default Scheduler currentContent() {
    return mainThread2();
  }

  default Scheduler io() {
    return ioThread();
  }
}
