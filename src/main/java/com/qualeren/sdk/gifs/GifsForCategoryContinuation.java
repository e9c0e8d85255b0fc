/*
 * Holds the state of a suspended getGifsForCategory call, with an extra pack field. invokeSuspend
 * stores the resumed value, sets the sign bit of label while keeping its lower bits, and calls
 * getGifsForCategory again with null and this object.
 */
package com.qualeren.sdk.gifs;

import com.qualeren.sdk.Pack;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GifsForCategoryContinuation extends ContinuationImpl {
    public Pack pack;
    public Object result;
    public int label;
    public final MochaGifsSdk sdk;

    public GifsForCategoryContinuation(MochaGifsSdk sdk, Continuation completion) {
        super(completion);
        this.sdk = sdk;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.sdk.getGifsForCategory(null, this);
    }
}
