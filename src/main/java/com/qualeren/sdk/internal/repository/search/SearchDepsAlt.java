/*
 * Holds a database provider and a link wrapper for search code. Kotlin's parameter check rejects a
 * null for either argument at construction, and both references are final afterwards.
 */
package com.qualeren.sdk.internal.repository.search;

import com.qualeren.sdk.internal.framework.database.DatabaseProvider;
import com.qualeren.sdk.internal.framework.links.MochaLinkWrapper;

import kotlin.jvm.internal.Intrinsics;

public final class SearchDepsAlt {
    public final DatabaseProvider proxy;
    public final MochaLinkWrapper linkFactory;

    public SearchDepsAlt(DatabaseProvider proxy, MochaLinkWrapper linkFactory) {
        Intrinsics.checkNotNullParameter(proxy, "proxy");
        Intrinsics.checkNotNullParameter(linkFactory, "linkFactory");
        this.proxy = proxy;
        this.linkFactory = linkFactory;
    }
}
