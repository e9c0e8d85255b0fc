/*
 * Resume point for the view model's hasRecentSearches: it saves the delivered result, sets the top
 * bit of resultState to mark a resume and calls hasRecentSearches again with itself.
 */
package com.qualeren.sdk.search.internal.vm;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SearchViewModelContinuation extends ContinuationImpl {
    public Object result;
    public int resultState;
    public final SearchViewModel viewModel;

    public SearchViewModelContinuation(SearchViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        resultState |= 0x80000000;
        return viewModel.hasRecentSearches(this);
    }
}
