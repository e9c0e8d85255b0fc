/*
 * Holds the state of a suspended searchGifs call, with an extra query field. invokeSuspend stores
 * the resumed value, sets the sign bit of label while keeping its lower bits, and calls searchGifs
 * again with null and this object.
 */
package com.qualeren.sdk.gifs;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SearchGifsContinuation extends ContinuationImpl {
    public Object result;
    public String query;
    public int label;
    public final MochaGifsSdk sdk;

    public SearchGifsContinuation(MochaGifsSdk sdk, Continuation completion) {
        super(completion);
        this.sdk = sdk;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.sdk.searchGifs(null, this);
    }
}
