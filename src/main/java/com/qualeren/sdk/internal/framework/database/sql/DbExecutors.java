/*
 * Holds three shared SdkModuleFactory constants created once at class load; FrameworkComponent
 * wraps ioDispatcher in DoubleCheck for its sqlTypesProvider binding.
 */
package com.qualeren.sdk.internal.framework.database.sql;

import com.qualeren.sdk.internal.di.module.SdkModuleFactory;

public abstract class DbExecutors {
    public final static SdkModuleFactory ioDispatcher = new SdkModuleFactory(4);
    public final static SdkModuleFactory defaultDispatcher = new SdkModuleFactory(5);
    public final static SdkModuleFactory mainDispatcher = new SdkModuleFactory(6);
}
