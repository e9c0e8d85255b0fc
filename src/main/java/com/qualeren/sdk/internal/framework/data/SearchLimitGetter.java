package com.qualeren.sdk.internal.framework.data;

import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig;

/**
 * Reads minBrandsSearchLength from a SearchConfig so it can be passed to resolveForChannel; a null result counts
 * as unset.
 */
public final class SearchLimitGetter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final SearchLimitGetter INSTANCE = new SearchLimitGetter(1);

    public SearchLimitGetter(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver) {
        ApiClientConfig.SearchConfig searchConfig = (ApiClientConfig.SearchConfig) receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchConfig, "$this$getProperty");
        return searchConfig.minBrandsSearchLength;
    }
}
