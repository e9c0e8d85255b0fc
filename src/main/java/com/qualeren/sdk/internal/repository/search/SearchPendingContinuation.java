/*
 * On resumption, invokeSuspend stores the delivered value and calls fetchSuggestions again with
 * this continuation and a null first argument.
 */
package com.qualeren.sdk.internal.repository.search;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * State for the suspending RemoteSuggestionRepository.fetchSuggestions. It keeps the repository across
 * suspension.
 */
public final class SearchPendingContinuation extends ContinuationImpl {
    public Object result;
    public final RemoteSuggestionRepository this$0;
    public int labelState;
    public RemoteSuggestionRepository service;

    public SearchPendingContinuation(RemoteSuggestionRepository searchRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = searchRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this continuation as resuming, so the re-entered method reuses it
        // instead of wrapping it in a new one.
        this.labelState |= Integer.MIN_VALUE;
        return this.this$0.fetchSuggestions(null, this);
    }
}
