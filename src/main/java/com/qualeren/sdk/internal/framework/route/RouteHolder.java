package com.qualeren.sdk.internal.framework.route;

import androidx.lifecycle.O_2;

import com.qualeren.sdk.internal.framework.data.ClientConfigHolder;

import kotlin.jvm.internal.Intrinsics;

public final class RouteHolder {

    public final Navigation navigation;
    public final ClientConfigHolder clientConfigLoader;
    public final O_2 loadingState;

    /**
     * Both dependencies must be non-null. loadingState is created fresh for each holder, so state
     * is never shared between instances.
     */
    public RouteHolder(ClientConfigHolder clientConfigLoader, Navigation navigation) {
        Intrinsics.checkNotNullParameter(clientConfigLoader, "clientConfigLoader");
        Intrinsics.checkNotNullParameter(navigation, "navigation");
        this.clientConfigLoader = clientConfigLoader;
        this.navigation = navigation;
        this.loadingState = new O_2(1);
    }
}
