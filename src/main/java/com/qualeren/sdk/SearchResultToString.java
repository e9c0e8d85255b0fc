/*
 * Single-argument function, shared through TO_STRING, that casts its argument to SearchResult,
 * passes it to Intrinsics.f, and returns String.valueOf of it.
 */
package com.qualeren.sdk;

import lb.Function1;
import mb.Intrinsics;
import mb.Lambda;

public final class SearchResultToString extends Lambda implements Function1 {
    public static final SearchResultToString TO_STRING = new SearchResultToString(1);

    @Override // lb.Function1
    public final Object invoke(Object obj) {
        // An argument that is not a SearchResult fails here with ClassCastException.
        SearchResult it = (SearchResult) obj;
        Intrinsics.f(it, "it");
        return String.valueOf(it);
    }

    public SearchResultToString(int i) {
        super(i);
    }
}
