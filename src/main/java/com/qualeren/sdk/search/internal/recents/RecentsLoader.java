/*
 * A suspend lambda that takes only a continuation and returns the stored recent searches matching
 * query. It reads them through the repository's encoder value cast to RecentsStorage, and returns
 * an empty list when find gives null. create copies owner and query into a fresh instance, and
 * invoke runs that instance with Unit. The body has no suspension points, so each call completes
 * directly.
 */
package com.qualeren.sdk.search.internal.recents;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.collections.EmptyList;

import storage.RecentsStorage;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.List;

public final class RecentsLoader extends SuspendLambda implements Function1 {
  public final RecentSearchesRepository owner;
  public final String query;

  public RecentsLoader(RecentSearchesRepository recentSearchesRepository, String str,
                       Continuation continuation) {
    super(1, continuation);
    this.owner = recentSearchesRepository;
    this.query = str;
  }

    @Override
    public Continuation<Unit> create(Continuation<?> continuation) {
        return new RecentsLoader(this.owner, this.query, continuation);
    }

    @Override
    public Object invoke(Object obj) {
        // Every call works on a new instance, so repeated calls do not share state.
        return ((RecentsLoader) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the lambda was resumed with a failed result.
        ResultKt.throwOnFailure(obj);
        // The encoder's value must be a RecentsStorage, or this cast throws.
        List<String> find = (List<String>) ((RecentsStorage) this.owner.encoder.getValue()).find(this.query);
        // Callers always get a list: an empty query result and a null from find both produce an
        // empty list.
        return find == null ? EmptyList.INSTANCE : find;
    }
}
