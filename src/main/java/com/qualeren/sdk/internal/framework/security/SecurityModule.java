/*
 * Exposes one static factory instance, created once when the class is loaded.
 */
package com.qualeren.sdk.internal.framework.security;

import com.qualeren.sdk.internal.di.module.SdkModuleFactory;

public abstract class SecurityModule {
    public static final SdkModuleFactory signerFactory = new SdkModuleFactory(11);
}
