/*
 * A single shared one-argument handler that checks its KeyboardComponent argument is non-null and
 * returns an empty set.
 */
package app.keyboard.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpEventHandler extends Lambda implements Function1 {
   public static final NoOpEventHandler INSTANCE = new NoOpEventHandler(1);

   public NoOpEventHandler(int arity) {
      super(arity);
   }

   @Override
   public final Object invoke(Object component) {
      // A null argument throws here; an argument of the wrong type fails the cast first.
      Intrinsics.checkNotNullParameter((KeyboardComponent) component, "it");
      return kotlin.collections.EmptySet.INSTANCE;
   }
}
