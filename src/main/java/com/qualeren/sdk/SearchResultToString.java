package com.qualeren.sdk;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchResultToString extends Lambda implements Function1 {
    public static final SearchResultToString TO_STRING = new SearchResultToString(1);

    @Override // lb.Function1
    public final Object invoke(Object obj) {
        // The cast comes first, so a non-SearchResult argument throws ClassCastException before
        // any formatting.
        SearchResult it = (SearchResult) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        return String.valueOf(it);
    }

    public SearchResultToString(int i) {
        super(i);
    }
}
