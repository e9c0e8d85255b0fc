/*
 * A logger in which levels that take a throwable pass it to LogFacade.errorHandler when one is
 * set, while message-only levels check the message and pass no throwable on. The handler is a
 * static field kept in LogFacade, so setting it through any instance changes it for every logger
 * and for LogFacade.report. Short-name methods route through the overridable level methods.
 */
package app.core;

import app.errors.ErrorHandler;
import java.util.List;
import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;

public class TaggedLogger {
  public final List<String> tags = kotlin.collections.CollectionsKt.listOf(
    new String[] {TaggedLogger.class.getName(), LogFacade.class.getName(), DebugLogTree.class.getName()}
  );

  static {
    Pattern.compile("(\\$\\d+)+$");
  }

  public TaggedLogger(String tag) {}

  public static void report(Throwable throwable) {
    // A null throwable or an unset handler makes report do nothing, so logging works before any
    // handler is installed.
    if (throwable != null) {
      ErrorHandler handler = LogFacade.errorHandler;
      if (handler != null) {
        // Any exception the handler throws reaches the caller of the log method.
        handler.invoke(throwable);
      }
    }
  }

  public void verbose(String message) {
    Intrinsics.checkNotNullParameter(message, "message");
    report(null);
  }

  public void debug(String message) {
    Intrinsics.checkNotNullParameter(message, "message");
    report(null);
  }

  public void error(String message, Throwable throwable) {
    Intrinsics.checkNotNullParameter(throwable, "throwable");
    Intrinsics.checkNotNullParameter(message, "message");
    report(throwable);
  }

  public void info(String message) {
    Intrinsics.checkNotNullParameter(message, "message");
    report(null);
  }

  public void warn(String message) {
    Intrinsics.checkNotNullParameter(message, "message");
    report(null);
  }

  public void wtf(String message, Throwable throwable) {
    Intrinsics.checkNotNullParameter(throwable, "throwable");
    Intrinsics.checkNotNullParameter(message, "message");
    report(throwable);
  }

  /** The handler that reported throwables reach (LogFacade.errorHandler). */
  public ErrorHandler getErrorHandler() {
    return LogFacade.errorHandler;
  }

  public void setErrorHandler(ErrorHandler handler) {
    // Replacing the static field here affects every TaggedLogger, DebugLogTree and LogFacade call
    // at once.
    LogFacade.errorHandler = handler;
  }

  /** Short names and the plain log level: like the message-only levels above. */
  public void log(String message) {
    Intrinsics.checkNotNullParameter(message, "message");
    report(null);
  }

  /** A throwable logged on its own is reported. */
  public void log(Throwable throwable) {
    Intrinsics.checkNotNullParameter(throwable, "throwable");
    report(throwable);
  }

  public void log(String message, Throwable throwable) {
    Intrinsics.checkNotNullParameter(message, "message");
    // Only the throwable is reported; a null throwable is accepted here and reports nothing.
    report(throwable);
  }

  public void error(String message) {
    Intrinsics.checkNotNullParameter(message, "message");
    report(null);
  }

  public void d(String message) {
    // Short names call the overridable level methods, so a DebugLogTree's checks also run for
    // them.
    debug(message);
  }

  public void v(String message) {
    verbose(message);
  }

  public void i(String message) {
    info(message);
  }

  public void trace(String message) {
    verbose(message);
  }
}
