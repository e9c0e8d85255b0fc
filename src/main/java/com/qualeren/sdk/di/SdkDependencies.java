/*
 * Groups lazy database and network dependencies, each resolved on first access through its
 * DependencyProvider.
 */
package com.qualeren.sdk.di;

import kotlinbase.Lazy;

import shared.SharedUtils;

public final class SdkDependencies {
    public final Lazy database = SharedUtils.lazy(DependencyProvider.DATABASE);
    public final Lazy network = SharedUtils.lazy(DependencyProvider.NETWORK);

    public SdkDependencies() {
        SharedUtils.lazy(DependencyProvider.CORE);
    }
}
