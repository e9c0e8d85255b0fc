/*
 * Provides zero-argument Kotlin functions that MlModule wraps in lazy values to build the two
 * brand components. The id fixed at construction selects what invoke returns. Each call gets its
 * inputs by reading the module's other lazy values, so those inputs are built first.
 */
package com.qualeren.sdk.ml.internal.di.module;

import com.qualeren.sdk.ml.MlSdkDatabase;
import com.qualeren.sdk.ml.internal.brands.BrandInference;
import com.qualeren.sdk.ml.internal.brands.Brands;
import com.qualeren.sdk.ml.internal.mapmodel.MapModelFiles;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BrandsProvider extends Lambda implements Function0 {
    public final int id;
    public final MlSdkDatabase database;
    public final MlModule module;

    public BrandsProvider(MlSdkDatabase database, MlModule module, int id) {
        // Arity zero matches Function0, which is how the lazy wrapper calls invoke.
        super(0);
        this.id = id;
        this.database = database;
        this.module = module;
    }

    @Override
    public final Object invoke() {
        // Id 0 builds BrandInference, and every other id builds Brands; MlModule uses 1 for
        // brands.
        switch (id) {
            case 0:
                {
                    // Reading brands here forces Brands, and with it both map models, to exist
                    // before BrandInference is created.
                    Brands brands = (Brands) module.brands.getValue();
                    MapModelFiles hiLoMapModel = (MapModelFiles) module.hiLoMapModel.getValue();
                    return new BrandInference(database, brands, hiLoMapModel);
                }
            default:
                {
                    MapModelFiles hiLoMapModel = (MapModelFiles) module.hiLoMapModel.getValue();
                    MapModelFiles hiGoMapModel = (MapModelFiles) module.hiGoMapModel.getValue();
                    return new Brands(database, hiLoMapModel, hiGoMapModel);
                }
        }
    }
}
