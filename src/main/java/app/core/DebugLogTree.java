/*
 * A TaggedLogger that checks each message and throwable for null before handing it to the base
 * behavior, and adds two report entry points.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class DebugLogTree extends TaggedLogger {
  public DebugLogTree(String tag) {
    super(tag);
  }

  /**
   * Returns a base TaggedLogger, not a DebugLogTree, so loggers made here skip these overrides;
   * its constructor keeps nothing of the tag.
   */
  public static TaggedLogger forTag(String tag) {
    Intrinsics.checkNotNullParameter(tag, "tag");
    return new TaggedLogger(tag);
  }

  @Override
  public void verbose(String message) {
    Intrinsics.checkNotNullParameter(message, "message");
    super.verbose(message);
  }

  @Override
  public void debug(String message) {
    Intrinsics.checkNotNullParameter(message, "message");
    super.debug(message);
  }

  @Override
  public void error(String message, Throwable throwable) {
    Intrinsics.checkNotNullParameter(throwable, "throwable");
    Intrinsics.checkNotNullParameter(message, "message");
    super.error(message, throwable);
  }

  @Override
  public void info(String message) {
    Intrinsics.checkNotNullParameter(message, "message");
    super.info(message);
  }

  @Override
  public void warn(String message) {
    Intrinsics.checkNotNullParameter(message, "message");
    super.warn(message);
  }

  @Override
  public void wtf(String message, Throwable throwable) {
    Intrinsics.checkNotNullParameter(throwable, "throwable");
    Intrinsics.checkNotNullParameter(message, "message");
    super.wtf(message, throwable);
  }

  public final void reportThrowable(Throwable throwable) {
    Intrinsics.checkNotNullParameter(throwable, "throwable");
    // TaggedLogger.report forwards the throwable to LogFacade.errorHandler only when one is set.
    TaggedLogger.report(throwable);
  }

  public final void reportMessage(String message) {
    Intrinsics.checkNotNullParameter(message, "message");
    TaggedLogger.report(null);
  }
}
