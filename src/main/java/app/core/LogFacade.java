package app.core;

import app.errors.ErrorHandler;

public abstract class LogFacade {
  public static final DebugLogTree logger = new DebugLogTree(null);
  /**
   * Stays null until assigned; while it is null, every reported throwable is dropped.
   */
  public static ErrorHandler errorHandler;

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
}
