package com.qualeren.sdk.internal.framework.route;

import androidx.lifecycle.O_2;

/**
 * Each instance creates its own three holders, so event streams are never shared between
 * RouteStates objects.
 */
public final class RouteStates {

    public final O_2 brandEvents = new O_2(1);
    public final O_2 productEvents = new O_2(1);
    public final O_2 quickLinkEvents = new O_2(1);
}
