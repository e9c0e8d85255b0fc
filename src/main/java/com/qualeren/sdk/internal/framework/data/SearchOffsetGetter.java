/*
 * Single shared function object whose invoke casts its argument to SearchConfig and returns its
 * offset field; as a getter for ClientConfigSnapshot.resolveForChannel, a null result would count
 * as unset.
 */
package com.qualeren.sdk.internal.framework.data;

import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig;

public final class SearchOffsetGetter extends mb.l_2 implements lb.k_2 {
    public static final SearchOffsetGetter INSTANCE = new SearchOffsetGetter(1);

    public SearchOffsetGetter(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver) {
        ApiClientConfig.SearchConfig searchConfig = (ApiClientConfig.SearchConfig) receiver;
        mb.j.f(searchConfig, "$this$getProperty");
        return searchConfig.offset;
    }
}
