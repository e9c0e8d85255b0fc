/*
 * Handles a tap on a quick link: it counts the tap with the analytics tracker under the category
 * brand, posts a QuickLinkClickEvent with the position to clickEvents, and then offers the click
 * to an optional QuickLinksController. If there is no controller, or the controller returns false,
 * the link is opened through Navigation with the quick link's package name and fallback URL, so
 * the full chain of app, deep link and browser applies.
 */
package com.qualeren.sdk.internal.framework.route;

import androidx.lifecycle.MutableLiveData;

import com.qualeren.sdk.QuickLink;
import com.qualeren.sdk.QuickLinksController;
import com.qualeren.sdk.analytics.AnalyticEvent;
import com.qualeren.sdk.internal.framework.analytics.AnalyticsTracker;

import kotlin.jvm.internal.Intrinsics;

public final class QuickLinkClickHandler {

    public final Navigation navigation;
    public final MutableLiveData clickEvents;
    public final AnalyticsTracker analytics;
    /** The same tracker under the name MochaAnalyticsSdk reads for impressions. */
    public final AnalyticsTracker impressionTracker;
    /**
     * Mutable and null until it is set; when its onQuickLinkClick returns true, navigation is
     * skipped, although the click has already been tracked and posted.
     */
    public QuickLinksController quickLinksController;

    public QuickLinkClickHandler(Navigation navigation, AnalyticsTracker analytics) {
        Intrinsics.checkNotNullParameter(navigation, "navigation");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.navigation = navigation;
        this.analytics = analytics;
        this.impressionTracker = analytics;
        this.clickEvents = new MutableLiveData();
    }

    public final void onQuickLinkClick(QuickLink quickLink, int position) {
        Intrinsics.checkNotNullParameter(quickLink, "quickLink");
        String category = "brand";
        String id = quickLink.uid;
        this.analytics.trackClick(category, id);
        AnalyticEvent.QuickLinkClickEvent event = new AnalyticEvent.QuickLinkClickEvent(quickLink, position);
        this.clickEvents.postValue(event);
        QuickLinksController controller = this.quickLinksController;
        if (controller != null && controller.onQuickLinkClick(quickLink)) {
            return;
        }
        String rawLink = quickLink.getLink().getUrl();
        // A quick link without a URL opens nothing, even if it has a package name or a fallback
        // URL.
        if (rawLink != null) {
            String packageName = quickLink.getPackageName();
            String fallbackUrl = quickLink.getFallbackUrl();
            this.navigation.navigate(rawLink, packageName, fallbackUrl);
        }
    }
}
