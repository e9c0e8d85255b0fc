/*
 * Keeps the state of a suspended SearchResultCollector.emit call, holding the flow sink and the
 * observer holder between suspensions; resuming stores the delivered value and re-enters emit with
 * this continuation and a null value.
 */
package com.qualeren.sdk.internal.repository.search;

import flows.FlowSink;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import searchflow.SearchResultCollector;

public final class SearchFlowContinuation extends ContinuationImpl {
    public FlowSink flow;
    public SearchObserverHolder observerHolder;
    public final SearchResultCollector this$0;
    public Object result;
    public int labelState;

    public SearchFlowContinuation(SearchResultCollector searchResultCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = searchResultCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelState |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
