package app.core;

import Kc.D_2;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class LaunchKt {
  /**
   * Launches block in scope with a handler that records where launch was called.
   */
  public static D_2 launch(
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
    ha.v_2.q(1, "start");
    // The filtered trace is captured here on the calling thread, so it shows the launch site.
    return Kc.A_2.u(1, scope, context.plus(StackTraceFilter.createFilteredException()), block);
  }
}
