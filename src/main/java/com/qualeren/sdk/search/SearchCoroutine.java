/*
 * Holds resume state for SuspendHandler.run. invokeSuspend stores the resumed value in $result,
 * sets the top bit of label, then calls run again with null and this continuation.
 */
package com.qualeren.sdk.search;

import Ba.SuspendHandler;

import cb.Continuation;

import eb.ContinuationImpl;

public final class SearchCoroutine extends ContinuationImpl {
    public Object $result;
    public int label;
    public final SuspendHandler this$0;

    public SearchCoroutine(SuspendHandler suspendHandler, Continuation continuation) {
        super(continuation);
        this.this$0 = suspendHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.$result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.run(null, this);
    }
}
