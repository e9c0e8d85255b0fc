/*
 * Groups three separate event streams, for brands, products and quick links, each created empty
 * for every instance.
 */
package com.qualeren.sdk.internal.framework.route;

import androidx.lifecycle.MutableLiveData;

public final class RouteStates {

    public final MutableLiveData brandEvents = new MutableLiveData();
    public final MutableLiveData productEvents = new MutableLiveData();
    public final MutableLiveData quickLinkEvents = new MutableLiveData();
}
