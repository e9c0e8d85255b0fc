/*
 * Holds two shared SdkModuleFactory instances, built once when the class loads with the arguments
 * 9 and 10; the class is abstract and has no other members.
 */
package com.qualeren.sdk.internal.framework.route;

import com.qualeren.sdk.internal.di.module.SdkModuleFactory;

public abstract class RouteConstants {

    public static final SdkModuleFactory defaultKind;
    public static final SdkModuleFactory alternateKind;

    static {
        SdkModuleFactory defaultProvider = new SdkModuleFactory(9);
        defaultKind = defaultProvider;
        SdkModuleFactory alternateProvider = new SdkModuleFactory(10);
        alternateKind = alternateProvider;
    }
}
