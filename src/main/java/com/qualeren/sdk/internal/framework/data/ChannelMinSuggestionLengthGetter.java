package com.qualeren.sdk.internal.framework.data;

import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig;

/**
 * Reads maxProductsToSearch from a SearchConfig so it can be passed to resolveForChannel; a null result
 * counts as unset.
 */
public final class ChannelMinSuggestionLengthGetter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final ChannelMinSuggestionLengthGetter INSTANCE = new ChannelMinSuggestionLengthGetter(1);

    public ChannelMinSuggestionLengthGetter(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver) {
        ApiClientConfig.SearchConfig searchConfig = (ApiClientConfig.SearchConfig) receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchConfig, "$this$getProperty");
        return searchConfig.maxProductsToSearch;
    }
}
