package com.qualeren.sdk.gifs;

import cb.d_2;

import eb.c_2;

/**
 * Resume frame for getCategories; keeps the result and the step label between suspensions.
 */
public final class CategoriesContinuation extends c_2 {
    public Object result;
    public int label;
    public final MochaGifsSdk sdk;

    public CategoriesContinuation(MochaGifsSdk sdk, d_2 completion) {
        super(completion);
        this.sdk = sdk;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit flags a resume; the call re-enters with this same frame.
        this.label |= Integer.MIN_VALUE;
        return this.sdk.getCategories(this);
    }
}
