/*
 * Resume point for owner.search: it stores the delivered result, sets the top bit of resultState
 * and re-enters search with itself, so the call continues where it suspended.
 */
package com.qualeren.sdk.search.internal.vm;

import actions.ResultOwner;

public final class SearchContinuation extends eb.c_2 {
    public Object result;
    public int resultState;
    public final ResultOwner owner;

    public SearchContinuation(ResultOwner owner, cb.d_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        resultState |= 0x80000000;
        return owner.search(null, this);
    }
}
