package com.qualeren.sdk.gifs;

import cb.d_2;

import eb.c_2;

public final class SearchGifsContinuation extends c_2 {
    public Object result;
    /**
     * Kept here so the query is still available when the call resumes.
     */
    public String query;
    public int label;
    public final MochaGifsSdk sdk;

    public SearchGifsContinuation(MochaGifsSdk sdk, d_2 completion) {
        super(completion);
        this.sdk = sdk;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit flags a resume; the call re-enters with a null argument and this frame.
        this.label |= Integer.MIN_VALUE;
        return this.sdk.searchGifs(null, this);
    }
}
