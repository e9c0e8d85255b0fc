/*
 * Holds the database provider and the link wrapper that a search needs. Kotlin's parameter check
 * rejects a null for either argument at construction, and both references are final.
 */
package com.qualeren.sdk.internal.repository.search;

import com.qualeren.sdk.internal.framework.database.DatabaseProvider;
import com.qualeren.sdk.internal.framework.links.MochaLinkWrapper;

import kotlin.jvm.internal.Intrinsics;

public final class SearchDeps {
    public final DatabaseProvider proxy;
    public final MochaLinkWrapper linkFactory;

    public SearchDeps(DatabaseProvider proxy, MochaLinkWrapper linkFactory) {
        Intrinsics.checkNotNullParameter(proxy, "proxy");
        Intrinsics.checkNotNullParameter(linkFactory, "linkFactory");
        this.proxy = proxy;
        this.linkFactory = linkFactory;
    }
}
