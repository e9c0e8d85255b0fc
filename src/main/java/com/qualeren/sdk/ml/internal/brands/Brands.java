/*
 * Brand database that BrandsProvider builds from the ML SDK database and the hi-lo and hi-go map
 * model files; the database is exposed as a public final field.
 */
package com.qualeren.sdk.ml.internal.brands;

import com.qualeren.sdk.ml.MlSdkDatabase;
import com.qualeren.sdk.ml.internal.mapmodel.MapModelFiles;

/**
 * A database of brands
 */
public final class Brands {
    public final MlSdkDatabase database;

    public Brands(MlSdkDatabase database, MapModelFiles hiLoMapModel, MapModelFiles hiGoMapModel) {
        this.database = database;
    }
}
