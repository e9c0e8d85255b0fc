package com.qualeren.sdk.internal.repository.banners;

import com.qualeren.sdk.internal.framework.database.DatabaseProvider;

import store.DataStore;

/**
 * Plain holder of two public, mutable fields; nothing here assigns them.
 */
public final class BannerStore {
    public DatabaseProvider database;
    public DataStore dataSource;
}
