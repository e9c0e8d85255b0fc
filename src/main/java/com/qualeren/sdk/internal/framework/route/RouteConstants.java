package com.qualeren.sdk.internal.framework.route;

import com.qualeren.sdk.internal.di.module.SwitchingProvider;

/**
 * Both providers are built once at class load and shared by every user of these fields.
 */
public abstract class RouteConstants {

    public static final SwitchingProvider defaultKind;
    public static final SwitchingProvider alternateKind;

    static {
        SwitchingProvider defaultProvider = new SwitchingProvider(9);
        defaultKind = defaultProvider;
        SwitchingProvider alternateProvider = new SwitchingProvider(10);
        alternateKind = alternateProvider;
    }
}
