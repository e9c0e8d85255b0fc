/*
 * Holds an SdkDependencies that the MODULES provider builds on first access.
 */
package com.qualeren.sdk.di;

import kotlinbase.Lazy;

import shared.SharedUtils;

public abstract class DependencyModules {
    public static final Lazy modules = SharedUtils.lazy(DependencyProvider.MODULES);
}
