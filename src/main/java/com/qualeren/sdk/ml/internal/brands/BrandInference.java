/*
 * Brand inference that BrandsProvider builds from the ML SDK database, the Brands set and the
 * hi-lo map model files; the database is exposed as a public final field.
 */
package com.qualeren.sdk.ml.internal.brands;

import com.qualeren.sdk.ml.MlSdkDatabase;
import com.qualeren.sdk.ml.internal.mapmodel.MapModelFiles;

public final class BrandInference {
    public final MlSdkDatabase database;

    public BrandInference(MlSdkDatabase database, Brands brands, MapModelFiles hiLoMapModel) {
        this.database = database;
    }
}
