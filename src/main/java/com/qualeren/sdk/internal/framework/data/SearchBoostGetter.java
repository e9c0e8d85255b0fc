/*
 * Single shared function object whose invoke casts its argument to SearchConfig and returns its
 * boost field; as a getter for ClientConfigSnapshot.resolveForChannel, a null result would count
 * as unset.
 */
package com.qualeren.sdk.internal.framework.data;

import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig;

public final class SearchBoostGetter extends mb.l_2 implements lb.k_2 {
    public static final SearchBoostGetter INSTANCE = new SearchBoostGetter(1);

    public SearchBoostGetter(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver) {
        ApiClientConfig.SearchConfig searchConfig = (ApiClientConfig.SearchConfig) receiver;
        mb.j.f(searchConfig, "$this$getProperty");
        return searchConfig.boost;
    }
}
