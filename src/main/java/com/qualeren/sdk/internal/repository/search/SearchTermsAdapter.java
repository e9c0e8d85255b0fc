/*
 * Bundles the two dependencies SearchQueryParser needs: the database provider it takes the filter
 * word DAO from, and the StopwordsLoader whose cached language and stop word set parse reads and
 * replaces. Both are required to be non-null.
 */
package com.qualeren.sdk.internal.repository.search;

import com.qualeren.sdk.internal.framework.data.StopwordsLoader;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the stop words and the database used to extract search terms.
 */
public final class SearchTermsAdapter {

    public final StopwordsLoader stopWords;

    public final DatabaseProvider databaseProxy;

    public SearchTermsAdapter(StopwordsLoader stopWords, DatabaseProvider databaseProxy) {
        Intrinsics.checkNotNullParameter(stopWords, "stopWords");
        Intrinsics.checkNotNullParameter(databaseProxy, "databaseProxy");
        this.stopWords = stopWords;
        this.databaseProxy = databaseProxy;
    }
}
