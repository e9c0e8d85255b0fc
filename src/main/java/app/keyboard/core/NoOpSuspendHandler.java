/*
 * A suspend handler that does no work and returns an empty list. invoke builds a fresh instance
 * bound to the given continuation through create, runs invokeSuspend on it with Unit, and then
 * returns EmptyList itself, so a call never suspends.
 */
package app.keyboard.core;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class NoOpSuspendHandler extends SuspendLambda implements Function2<Object, Object, Object> {
   public NoOpSuspendHandler(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new NoOpSuspendHandler(2, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // throwOnFailure rethrows if the result carries a failure; with the Unit passed from invoke
      // it returns normally.
      ResultKt.throwOnFailure(result);
      return EmptyList.INSTANCE;
   }

   @Override
   public final Object invoke(Object component, Object completion) {
      ((NoOpSuspendHandler) this.create((KeyboardComponent) component, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
      return EmptyList.INSTANCE;
   }
}
