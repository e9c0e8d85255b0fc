/*
 * Forwards each value emitted to an androidx Observer to one handler on MochaAnalyticsSdk, picked
 * by the integer kind fixed at construction. onChanged casts the value to the payload type that
 * kind expects, such as Boolean, Product or an AnalyticEvent subtype. It then calls the matching
 * static handler with the stored sdk. An instance must therefore observe only a source whose
 * values match its kind.
 */
package com.qualeren.sdk.analytics;

import androidx.lifecycle.Observer;

import com.qualeren.sdk.Product;

public final class AnalyticsEventObserver implements Observer {
    /**
     * Picks the branch in onChanged: values 0 to 9 each name one handler, and every other value
     * goes to the personalised-search-changed handler.
     */
    public final int kind;
    public final MochaAnalyticsSdk sdk;

    public AnalyticsEventObserver(MochaAnalyticsSdk mochaAnalyticsSdk, int kind) {
        this.kind = kind;
        this.sdk = mochaAnalyticsSdk;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The casts are not checked at compile time, so a value of the wrong type for this kind
        // throws ClassCastException. A null Boolean in kind 0 or 3 throws NullPointerException
        // when it is unboxed.
        switch (this.kind) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                MochaAnalyticsSdk.onFlagChanged(this.sdk, booleanValue);
                return;
            case 1:
                AnalyticEvent.PersonalisedSearchCloseInfoPressedEvent personalisedSearchCloseInfoPressedEvent = (AnalyticEvent.PersonalisedSearchCloseInfoPressedEvent) obj;
                MochaAnalyticsSdk.onPersonalisedSearchCloseInfoPressed(this.sdk, personalisedSearchCloseInfoPressedEvent);
                return;
            case 2:
                AnalyticEvent.PersonalisedSearchShowInfoPressedEvent personalisedSearchShowInfoPressedEvent = (AnalyticEvent.PersonalisedSearchShowInfoPressedEvent) obj;
                MochaAnalyticsSdk.onPersonalisedSearchShowInfoPressed(this.sdk, personalisedSearchShowInfoPressedEvent);
                return;
            case 3:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                MochaAnalyticsSdk.onToggleChanged(this.sdk, booleanValue2);
                return;
            case 4:
                AnalyticEvent.BrandClickEvent brandClickEvent = (AnalyticEvent.BrandClickEvent) obj;
                MochaAnalyticsSdk.onBrandClick(this.sdk, brandClickEvent);
                return;
            case 5:
                AnalyticEvent.ProductClickEvent productClickEvent = (AnalyticEvent.ProductClickEvent) obj;
                MochaAnalyticsSdk.onProductClick(this.sdk, productClickEvent);
                return;
            case 6:
                Product product = (Product) obj;
                MochaAnalyticsSdk.onProductEvent(this.sdk, product);
                return;
            case 7:
                AnalyticEvent.QuickLinkClickEvent quickLinkClickEvent = (AnalyticEvent.QuickLinkClickEvent) obj;
                MochaAnalyticsSdk.onQuickLinkClick(this.sdk, quickLinkClickEvent);
                return;
            case 8:
                AnalyticEvent.SuggestionClickEvent suggestionClickEvent = (AnalyticEvent.SuggestionClickEvent) obj;
                MochaAnalyticsSdk.onSuggestionClick(this.sdk, suggestionClickEvent);
                return;
            case 9:
                RecentSearchEvent recentSearchEvent = (RecentSearchEvent) obj;
                MochaAnalyticsSdk.onRecentSearchEvent(this.sdk, recentSearchEvent);
                return;
            // This branch takes kind 10 and any unlisted value alike, so an unexpected kind still
            // tries to treat the value as a PersonalisedSearchChangedEvent.
            default:
                AnalyticEvent.PersonalisedSearchChangedEvent personalisedSearchChangedEvent = (AnalyticEvent.PersonalisedSearchChangedEvent) obj;
                MochaAnalyticsSdk.onPersonalisedSearchChanged(this.sdk, personalisedSearchChangedEvent);
                return;
        }
    }
}
