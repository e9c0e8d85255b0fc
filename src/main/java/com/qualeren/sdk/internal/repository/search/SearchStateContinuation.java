/*
 * Holds the state of a suspended SearchStateHolder.state call: the owning holder, the search and a
 * result list are kept across suspension, and resuming records the delivered value and calls the
 * static state method again with this continuation.
 */
package com.qualeren.sdk.internal.repository.search;

import com.qualeren.sdk.Search;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import searchstate.SearchStateHolder;

import java.util.List;

public final class SearchStateContinuation extends ContinuationImpl {
    public SearchStateHolder owner;
    public Search searchQuery;
    public List results;
    public Object result;
    public final SearchStateHolder this$0;
    public int labelState;

    public SearchStateContinuation(SearchStateHolder searchStateHolder, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = searchStateHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelState |= Integer.MIN_VALUE;
        return SearchStateHolder.state(this.this$0, null, this);
    }
}
