/*
 * Holds a database provider and a Moshi instance for search code, storing both as given with no
 * null checks.
 */
package com.qualeren.sdk.internal.repository.search;

import com.qualeren.sdk.internal.framework.database.DatabaseProvider;

public final class SearchProxyMoshi {
    public final DatabaseProvider proxy;
    public final com.squareup.moshi.Moshi moshi;

    public SearchProxyMoshi(DatabaseProvider proxy, com.squareup.moshi.Moshi moshi) {
        this.proxy = proxy;
        this.moshi = moshi;
    }
}
