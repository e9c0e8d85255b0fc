package app.core;

import io.reactivex.Scheduler;

/**
 * Implementations decide which Scheduler each method returns; callers depend only on this
 * interface.
 */
public interface SchedulerProvider {
  Scheduler ioThread();

  Scheduler mainThread2();
}
