package com.qualeren.sdk.search.internal.vm;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

/**
 * Two-argument suspend lambda that takes a query string and starts a separate job to delete that
 * recent search.
 */
public final class SearchQueryLambda extends SuspendLambda implements Function2 {
    public Object query;
    public final SearchViewModel viewModel;

    public SearchQueryLambda(SearchViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object query, Continuation continuation) {
        SearchQueryLambda lambda = new SearchQueryLambda(viewModel, continuation);
        lambda.query = query;
        return lambda;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        String query = (String) this.query;
        SearchViewModel viewModel = this.viewModel;
        viewModel.getClass();
        // Deletion runs in its own launched job, and this lambda never suspends; it returns Unit
        // at once.
        viewModel.launch(new DeleteRecentSearchLambda(viewModel, query, null));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        SearchQueryLambda lambda = (SearchQueryLambda) create((String) o, (Continuation) o1);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }
}
