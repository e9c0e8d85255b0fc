/*
 * A coroutine exception handler that walks a failure's cause chain to its root and sets the trace
 * given at construction as that root's cause, then passes the failure to the thread's
 * uncaught-exception handler. It falls back to the default handler when the current thread has
 * none, so the reported crash also shows where the coroutine was launched.
 */
package app.core;

import app.trace.OriginalTraceException;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CrashHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
  public final OriginalTraceException reporter;

  public CrashHandler(OriginalTraceException reporter) {
    super(CoroutineExceptionHandler.Key);
    this.reporter = reporter;
  }

  @Override
  public void handleException(CoroutineContext context, Throwable exception) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(exception, "exception");
    Thread thread = Thread.currentThread();
    Thread.UncaughtExceptionHandler currentHandler = thread.getUncaughtExceptionHandler();
    Thread.UncaughtExceptionHandler handler = currentHandler;
    if (currentHandler == null) {
      handler = Thread.getDefaultUncaughtExceptionHandler();
    }

    Throwable current = exception;

    // Attaches the captured launch-site trace as the cause of the root cause.
    Throwable failure;
    label79: {
      try {
        while (true) {
          Throwable cause = current.getCause();
          if (cause == null) {
            try {
              // initCause throws IllegalStateException when the root's cause was already set; that
              // failure is caught and the exception is still handed on.
              current.initCause(this.reporter);
              break;
            } catch (IllegalStateException e) {
              failure = e;
              break label79;
            }
          }

          current = cause;
        }
      } catch (Throwable t) {
        failure = t;
      }
    }

    // The original exception is passed, not the root cause, so the outermost error is what the
    // handler reports.
    handler.uncaughtException(thread, exception);
  }
}
