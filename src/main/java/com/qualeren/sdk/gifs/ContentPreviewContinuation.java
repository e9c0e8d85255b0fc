/*
 * Holds the state of a suspended getContentPreviewGifs call. invokeSuspend stores the resumed
 * value, sets the sign bit of label while keeping its lower bits, and calls getContentPreviewGifs
 * again with this object.
 */
package com.qualeren.sdk.gifs;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContentPreviewContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MochaGifsSdk sdk;

    public ContentPreviewContinuation(MochaGifsSdk sdk, Continuation completion) {
        super(completion);
        this.sdk = sdk;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.sdk.getContentPreviewGifs(this);
    }
}
