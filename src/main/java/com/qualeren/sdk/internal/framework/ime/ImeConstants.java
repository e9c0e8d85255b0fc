/*
 * Holds one static SdkModuleFactory, built with argument 8, for shared use.
 */
package com.qualeren.sdk.internal.framework.ime;

import com.qualeren.sdk.internal.di.module.SdkModuleFactory;

public abstract class ImeConstants {
    public static final SdkModuleFactory packages = new SdkModuleFactory(8);
}
