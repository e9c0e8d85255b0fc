/*
 * Builds the Database from the given ConfigProvider once, on the first getDatabase call, and
 * returns that instance afterwards; each call first runs ImageUrlUtils.checkBackgroundThread.
 */
package com.qualeren.sdk.internal.framework.database;

import com.qualeren.sdk.internal.ImageUrlUtils;
import com.qualeren.sdk.internal.commons.ConfigProvider;
import com.qualeren.sdk.ml.MlSdkDatabase;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class DatabaseProvider implements MlSdkDatabase {

    public final Lazy<Database> lazyDatabase;

    public DatabaseProvider(ConfigProvider databaseBuilder) {
        lazyDatabase = LazyKt.lazy(() -> (Database) databaseBuilder.getConfig().build());
    }

    public final Database getDatabase() {
        ImageUrlUtils.checkBackgroundThread();
        return lazyDatabase.getValue();
    }
}
