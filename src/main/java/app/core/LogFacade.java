package app.core;

import app.errors.ErrorHandler;

public abstract class LogFacade {
  public static final DebugLogTree logger = new DebugLogTree(null);
  /**
   * Stays null until assigned; while it is null, every reported throwable is dropped.
   */
  public static ErrorHandler errorHandler;
  /** The same logger under the names some callers use. */
  public static final DebugLogTree tree = logger;
  public static final DebugLogTree LOGGER = logger;
  public static final DebugLogTree log = logger;
  /** Lets callers written against an object reach the static members. */
  public static final LogFacade INSTANCE = new LogFacade() {};

  public static void verbose(String message) {
    logger.verbose(message);
  }

  public static void debug(String message) {
    logger.debug(message);
  }

  public static void info(String message) {
    logger.info(message);
  }

  public static void error(String message) {
    logger.reportMessage(message);
  }

  public static void warn(String message) {
    logger.warn(message);
  }

  public static void log(String message) {
    logger.log(message);
  }

  public static void error(String message, Throwable throwable) {
    logger.error(message, throwable);
  }

  /** Passes throwable to the error handler, when one is set. */
  public static void report(Throwable throwable) {
    logger.reportThrowable(throwable);
  }
}
