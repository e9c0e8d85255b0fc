package com.qualeren.sdk.search.internal.vm;

public final class SearchViewModelContinuation extends eb.c_2 {
    public Object result;
    public int resultState;
    public final SearchViewModel viewModel;

    public SearchViewModelContinuation(SearchViewModel viewModel, eb.c_2 continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resumed call, so hasRecentSearches continues from its saved
        // state.
        resultState |= 0x80000000;
        return viewModel.hasRecentSearches(this);
    }
}
