/*
 * Carries the same ClientConfigHolder and Navigation pair as RouteDependencies, both checked for
 * null at construction, plus a loadingState LiveData of its own. That LiveData starts with no
 * value, so its observers receive nothing until a caller posts or sets one.
 */
package com.qualeren.sdk.internal.framework.route;

import androidx.lifecycle.MutableLiveData;

import com.qualeren.sdk.internal.framework.data.ClientConfigHolder;

import kotlin.jvm.internal.Intrinsics;

public final class RouteHolder {

    public final Navigation navigation;
    public final ClientConfigHolder clientConfigLoader;
    public final MutableLiveData loadingState;

    public RouteHolder(ClientConfigHolder clientConfigLoader, Navigation navigation) {
        Intrinsics.checkNotNullParameter(clientConfigLoader, "clientConfigLoader");
        Intrinsics.checkNotNullParameter(navigation, "navigation");
        this.clientConfigLoader = clientConfigLoader;
        this.navigation = navigation;
        this.loadingState = new MutableLiveData();
    }
}
