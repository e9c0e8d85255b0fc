/*
 * Captures the stack at the moment of the call as an exception, drops frames from a few helper
 * classes, and wraps the result in a CrashHandler for a coroutine context. LaunchKt calls it on
 * each launch, so crash reports begin at the caller's frames.
 */
package app.core;

import app.trace.OriginalTraceException;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public abstract class StackTraceFilter {
  public static final List<String> excludedClassNames;

  static {
    excludedClassNames = kotlin.collections.CollectionsKt.listOf(
      new String[] {
        Reflection.getOrCreateKotlinClass(StackTraceFilter.class).getQualifiedName(),
        Reflection.getOrCreateKotlinClass(AppHelpers.class).getQualifiedName(),
        Reflection.getOrCreateKotlinClass(LaunchKt.class).getQualifiedName()
      }
    );
  }

  // Captures the current trace without the frames of these helper classes.
  public static CrashHandler createFilteredException() {
    OriginalTraceException trace = new OriginalTraceException("Original stack trace:", 0);
    StackTraceElement[] stackTrace = trace.getStackTrace();
    Intrinsics.checkNotNullExpressionValue(stackTrace, "getStackTrace(...)");
    ArrayList filtered = new ArrayList();

    for (StackTraceElement element : stackTrace) {
      // Matching is by exact class name, so frames from nested or lambda classes of these helpers,
      // whose names carry a suffix, are kept.
      if (!excludedClassNames.contains(element.getClassName())) {
        filtered.add(element);
      }
    }

    trace.setStackTrace((StackTraceElement[])filtered.toArray(new StackTraceElement[0]));
    return new CrashHandler(trace);
  }
}
