/*
 * Starts a coroutine in the given scope with a CrashHandler added to its context, so uncaught
 * failures carry the trace of the launch call.
 */
package app.core;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class LaunchKt {
  public static Job launch(
    int defaults,
    CoroutineScope scope,
    CoroutineContext context,
    Function2 block
  ) {
    // Bit 0 of defaults selects the default context.
    if ((defaults & 1) != 0) {
      context = EmptyCoroutineContext.INSTANCE;
    }

    Intrinsics.checkNotNullParameter(scope, "<this>");
    Intrinsics.checkNotNullParameter(context, "context");
    CoroutineStart start = CoroutineStart.DEFAULT;
    // The filtered trace is captured here, on the caller's thread, so it records this launch call;
    // with defaults = 1 the context holds only the CrashHandler.
    return BuildersKt.launch(scope, context.plus(StackTraceFilter.createFilteredException()), start, block);
  }
}
