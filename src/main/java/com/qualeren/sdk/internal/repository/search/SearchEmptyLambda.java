/*
 * Zero-argument callback that does nothing and returns Unit; the shared instance empty is reused,
 * for example as SearchRepository's emptyCallback.
 */
package com.qualeren.sdk.internal.repository.search;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Empty callback for searches.
 */
public final class SearchEmptyLambda extends Lambda implements kotlin.jvm.functions.Function0 {

    public static final SearchEmptyLambda empty = new SearchEmptyLambda(0);

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public SearchEmptyLambda(int arity) {
        super(arity);
    }
}
