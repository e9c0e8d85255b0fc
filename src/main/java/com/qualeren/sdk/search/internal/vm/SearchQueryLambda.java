/*
 * Two-argument suspend block that receives a query string and has the view model launch a
 * DeleteRecentSearchLambda for that query in its own scope. It returns Unit right away rather than
 * waiting for the deletion.
 */
package com.qualeren.sdk.search.internal.vm;

import Ya.x_2;

import lb.n_2;

public final class SearchQueryLambda extends eb.i_2 implements n_2 {
    public Object query;
    public final SearchViewModel viewModel;

    public SearchQueryLambda(SearchViewModel viewModel, cb.d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final cb.d_2 create(Object query, cb.d_2 continuation) {
        // Each run gets a fresh instance holding its own query, so concurrent calls share no
        // state.
        SearchQueryLambda lambda = new SearchQueryLambda(viewModel, continuation);
        lambda.query = query;
        return lambda;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        db.a_2 coroutineSuspended = db.a_2.COROUTINE_SUSPENDED;
        t6.b_2.Q(result);
        String query = (String) this.query;
        SearchViewModel viewModel = this.viewModel;
        viewModel.getClass();
        viewModel.launchInScope(new DeleteRecentSearchLambda(viewModel, query, null));
        return x_2.a;
    }

    @Override
    public final Object j(Object o, Object o1) {
        // j builds a new instance and runs its body directly; the body never suspends.
        SearchQueryLambda lambda = (SearchQueryLambda) create((String) o, (cb.d_2) o1);
        x_2 unit = x_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }
}
