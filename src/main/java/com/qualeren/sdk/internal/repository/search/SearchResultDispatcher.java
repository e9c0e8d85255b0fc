/*
 * Delivers one search result to its observer: the lambda receives a pair of an observer holder and
 * SearchResults, calls the holder's callback if the weak reference still holds it, and otherwise
 * posts the results to the holder's live data.
 */
package com.qualeren.sdk.internal.repository.search;

import com.qualeren.sdk.SearchResults;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class SearchResultDispatcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;

    public SearchResultDispatcher(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call makes a fresh instance of arity two bound to the given pair, so one dispatcher
        // object is never shared between deliveries.
        SearchResultDispatcher searchResultDispatcher = new SearchResultDispatcher(2, continuation);
        searchResultDispatcher.value = obj;
        return searchResultDispatcher;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SearchResultDispatcher searchResultDispatcher = (SearchResultDispatcher) create((Pair) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so running it directly completes the delivery before invoke
        // returns Unit.
        searchResultDispatcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit;
        CoroutineSingletons aVar = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Pair pair2 = (Pair) this.value;
        SearchObserverHolder holder = (SearchObserverHolder) pair2.getFirst();
        SearchResults result = (SearchResults) pair2.getSecond();
        Function1 function1 = (Function1) holder.callbackRef.get();
        Unit unit2 = Unit.INSTANCE;
        if (function1 != null) {
            function1.invoke(result);
            unit = unit2;
        } else {
            unit = null;
        }
        // without a live callback the result goes to the holder's live data
        if (unit == null) {
            // postValue can be called from any thread; observers get the value on the main thread,
            // and if several values are posted before that, only the last is delivered.
            holder.lifecycle.postValue(result);
        }
        return unit2;
    }
}
