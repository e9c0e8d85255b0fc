/*
 * Exposes one shared SdkModuleFactory created with the argument 12.
 */
package com.qualeren.sdk.internal.repository.search;

import com.qualeren.sdk.internal.di.module.SdkModuleFactory;

public abstract class SearchDefaults {

    public static final SdkModuleFactory module = new SdkModuleFactory(12);
}
