/*
 * On resumption, invokeSuspend records the delivered value in result and calls the repository's
 * search again with this continuation, passing null for the search argument.
 */
package com.qualeren.sdk.internal.repository.search;

import com.qualeren.sdk.Search;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * State for the suspending RemoteSuggestionRepository.search. The fields keep the search and the repository
 * across suspension.
 */
public final class SearchFetchContinuation extends ContinuationImpl {
    public Object result;
    public final RemoteSuggestionRepository this$0;
    public int labelState;
    public Search search;
    public RemoteSuggestionRepository service;

    public SearchFetchContinuation(RemoteSuggestionRepository searchRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = searchRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of the label tells the re-entered method that this continuation is
        // resuming, so it reuses this object rather than allocating a new one.
        this.labelState |= Integer.MIN_VALUE;
        return this.this$0.search(null, this);
    }
}
