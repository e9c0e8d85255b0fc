package com.qualeren.sdk.internal.di.module;

import com.qualeren.sdk.internal.di.ComponentHolder;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider;
import com.qualeren.sdk.internal.framework.database.TypeConverters;
import com.qualeren.sdk.internal.repository.adverts.AdvertsRepository;
import com.qualeren.sdk.internal.repository.banners.BannerStore;
import com.qualeren.sdk.internal.repository.quicklinks.QuickLinksRepository;

import javax.inject.Provider;

/**
 * Dagger's factories of the repositories that InternalModule provides, merged into one class:
 * kind picks the repository (each get() a new one; the graph memoises it). Their fields are
 * filled from the components that start stored before the repositories.
 */
public final class InternalModuleFactory implements Provider {
    public final InternalModule module;
    public final int kind;

    public InternalModuleFactory(InternalModule module, int kind) {
        this.module = module;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                // The quick links over mocha.db and the framework's quick link router.
                return new QuickLinksRepository();
            case 1: {
                // The synced banners over mocha.db, read with the SDK's Moshi.
                BannerStore banners = new BannerStore();
                banners.database = (DatabaseProvider) ((Provider) ComponentHolder.database.entryPoint).get();
                banners.dataSource = TypeConverters.defaultInstance;
                return banners;
            }
            case 2:
                // The triggered adverts over mocha.db, following the keyboard context.
                return new AdvertsRepository();
            default:
                throw new IllegalArgumentException("no binding of kind " + kind);
        }
    }
}
