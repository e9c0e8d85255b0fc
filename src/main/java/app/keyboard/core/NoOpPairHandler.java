/*
 * A shared two-argument handler that takes a KeyboardComponent and a List, rejects null for either
 * one, and returns an empty list without touching the list it was given.
 */
package app.keyboard.core;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpPairHandler extends Lambda implements Function2 {
   public static final NoOpPairHandler INSTANCE = new NoOpPairHandler(2);

   public NoOpPairHandler(int arity) {
      super(arity);
   }

   @Override
   public final Object invoke(Object component, Object items) {
      KeyboardComponent keyboardComponent = (KeyboardComponent) component;
      List list = (List) items;
      // An argument of the wrong type fails with ClassCastException in the casts above; null
      // passes the casts and then fails these checks.
      Intrinsics.checkNotNullParameter(keyboardComponent, "<anonymous parameter 0>");
      Intrinsics.checkNotNullParameter(list, "<anonymous parameter 1>");
      return EmptyList.INSTANCE;
   }
}
