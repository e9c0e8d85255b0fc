/*
 * Holds shared no-op defaults: a suspend handler, a two-argument handler and a one-argument
 * handler, each returning an empty collection.
 */
package app.keyboard.core;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Lambda;

public abstract class DefaultHandlers {
   public static SuspendLambda suspendNoOp = new NoOpSuspendHandler(2, null);
   public static Lambda pairNoOp;
   public static Lambda eventNoOp = NoOpEventHandler.INSTANCE;

   static {
      pairNoOp = NoOpPairHandler.INSTANCE;
   }
}
