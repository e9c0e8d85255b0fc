/*
 * Immutable pairing of a ClientConfigHolder and a Navigation, both checked for null at
 * construction, so code that is handed one instance can reach the client configuration and the
 * link-opening logic together.
 */
package com.qualeren.sdk.internal.framework.route;

import com.qualeren.sdk.internal.framework.data.ClientConfigHolder;

import kotlin.jvm.internal.Intrinsics;

public final class RouteDependencies {

    public final ClientConfigHolder clientConfigLoader;
    public final Navigation navigation;

    public RouteDependencies(ClientConfigHolder clientConfigLoader, Navigation navigation) {
        Intrinsics.checkNotNullParameter(clientConfigLoader, "clientConfigLoader");
        Intrinsics.checkNotNullParameter(navigation, "navigation");
        this.clientConfigLoader = clientConfigLoader;
        this.navigation = navigation;
    }
}
