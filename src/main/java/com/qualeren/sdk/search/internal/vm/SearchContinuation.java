package com.qualeren.sdk.search.internal.vm;

import actions.ResultOwner;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SearchContinuation extends ContinuationImpl {
    public Object result;
    public int resultState;
    public final ResultOwner owner;

    public SearchContinuation(ResultOwner owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resumed call, so search continues from the state saved in
        // this continuation.
        resultState |= 0x80000000;
        return owner.search(null, this);
    }
}
