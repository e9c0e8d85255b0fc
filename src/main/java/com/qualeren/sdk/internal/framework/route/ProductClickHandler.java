/*
 * Handles a tap on a product: it counts the tap with the analytics tracker under the category
 * product, posts a ProductClickEvent with the list position to clickEvents, and, while clicks are
 * enabled, opens the product link through Navigation with no package name, which means in a
 * browser.
 */
package com.qualeren.sdk.internal.framework.route;

import androidx.lifecycle.MutableLiveData;

import com.qualeren.sdk.Product;
import com.qualeren.sdk.analytics.AnalyticEvent;
import com.qualeren.sdk.internal.framework.analytics.AnalyticsTracker;

import kotlin.jvm.internal.Intrinsics;

public final class ProductClickHandler {

    public final AnalyticsTracker analytics;
    /** The same tracker under the name MochaAnalyticsSdk reads for impressions. */
    public final AnalyticsTracker impressionTracker;
    public final Navigation navigation;
    public final MutableLiveData productEvents;
    public final MutableLiveData clickEvents;
    /**
     * Starts as true; turning it off stops only navigation, because tracking and the click event
     * happen before this flag is checked.
     */
    public boolean clickEnabled;

    public ProductClickHandler(Navigation navigation, AnalyticsTracker analytics) {
        Intrinsics.checkNotNullParameter(navigation, "navigation");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.navigation = navigation;
        this.analytics = analytics;
        this.impressionTracker = analytics;
        this.clickEvents = new MutableLiveData();
        this.productEvents = new MutableLiveData();
        this.clickEnabled = true;
    }

    public final void onProductClick(Product product, int position) {
        Intrinsics.checkNotNullParameter(product, "product");
        this.analytics.trackClick("product", product.getUid());
        AnalyticEvent.ProductClickEvent event = new AnalyticEvent.ProductClickEvent(product, position);
        this.clickEvents.postValue(event);
        if (this.clickEnabled) {
            String link = product.getLink().getUrl();
            // A product without a link URL is still tracked and reported but opens nothing.
            if (link != null) {
                this.navigation.navigate(link, null, null);
            }
        }
    }
}
