package app.trace;

/**
 * Carries the stack trace captured where a coroutine was launched; it is attached as the cause of
 * a coroutine's failure so that the report shows the launch site.
 */
public final class OriginalTraceException extends Exception {
  public OriginalTraceException(String message, int flags) {
    super(message);
  }
}
