/*
 * Exposes one static SdkModuleFactory, built with the argument 2 when the class loads.
 */
package com.qualeren.sdk.internal.framework.analytics;

import com.qualeren.sdk.internal.di.module.SdkModuleFactory;

public abstract class AnalyticsProviders {
    public static final SdkModuleFactory PROVIDER = new SdkModuleFactory(2);
}
