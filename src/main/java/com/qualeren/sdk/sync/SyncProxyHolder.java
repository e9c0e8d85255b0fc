/*
 * Holds one database provider; the constructor rejects null, so the field is never null.
 */
package com.qualeren.sdk.sync;

import com.qualeren.sdk.internal.framework.database.DatabaseProvider;

import kotlin.jvm.internal.Intrinsics;

public final class SyncProxyHolder {
    public final DatabaseProvider proxy;

    public SyncProxyHolder(DatabaseProvider proxy) {
        Intrinsics.checkNotNullParameter(proxy, "proxy");
        this.proxy = proxy;
    }
}
