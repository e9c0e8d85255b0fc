/*
 * Handles a tap on a brand: it counts the tap with the analytics tracker, posts a BrandClickEvent
 * carrying the brand and its list position to clickEvents, and then opens a URL through
 * Navigation. The URL is the brand's search URL with its %keywords% token replaced by those
 * selected words that are also brand keywords, or the brand's own link when no such URL can be
 * built. Navigation gets no package name and no fallback, so navigate takes its browser-only path.
 */
package com.qualeren.sdk.internal.framework.route;



import androidx.lifecycle.MutableLiveData;

import com.qualeren.sdk.Brand;
import com.qualeren.sdk.analytics.AnalyticEvent;
import com.qualeren.sdk.internal.ImageUrlUtils;
import com.qualeren.sdk.internal.framework.analytics.AnalyticsTracker;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class BrandClickHandler {

    public final Navigation navigation;
    /**
     * Written with postValue, so observers receive the event on the main thread; several quick
     * clicks may merge into only the last one.
     */
    public final MutableLiveData clickEvents;
    public final AnalyticsTracker analytics;
    /** The same tracker under the name MochaAnalyticsSdk reads for impressions. */
    public final AnalyticsTracker impressionTracker;

    public BrandClickHandler(Navigation navigation, AnalyticsTracker analytics) {
        Intrinsics.checkNotNullParameter(navigation, "navigation");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.navigation = navigation;
        this.analytics = analytics;
        this.impressionTracker = analytics;
        this.clickEvents = new MutableLiveData();
    }

    public final void onBrandClick(
            Brand brand,
            int position,
            Collection selectedWords) {
        Intrinsics.checkNotNullParameter(brand, "brand");
        this.analytics.trackClick("brand", brand.getUid());
        AnalyticEvent.BrandClickEvent event = new AnalyticEvent.BrandClickEvent(brand, position);
        this.clickEvents.postValue(event);
        String searchUrl = brand.getSearchUrl();
        Collection<String> brandKeywords = brand.getKeywords();
        String selectedSearchUrl = null;
        if (searchUrl != null) {
            int searchUrlLen = searchUrl.length();
            if (searchUrlLen != 0) {
                String searchKeywordsToken = "%keywords%";
                // All of these conditions must hold to build a keyword URL; a missing token, a
                // null or empty selection, or a null or empty brand keyword list sends control
                // straight to the brand link.
                if (kotlin.text.StringsKt.contains(searchUrl, searchKeywordsToken, false) && selectedWords != null && !selectedWords.isEmpty() && brandKeywords != null && !brandKeywords.isEmpty()) {
                    // Keep only the selected words that match one of the brand's keywords
                    Set stringSet = new LinkedHashSet();
                    for (String selectedWord : (Collection<String>) selectedWords) {
                        // Only the lowercased form is matched, so brand keywords must be stored in
                        // lowercase; the word keeps its original casing in the URL.
                        String selectedWordLower = ImageUrlUtils.toLowerCaseDefault(selectedWord);
                        boolean contains = brandKeywords.contains(selectedWordLower);
                        if (contains) {
                            // The LinkedHashSet keeps first-seen order and drops repeats, so a
                            // word selected twice is added only once.
                            stringSet.add(selectedWord);
                        }
                    }
                    if (!stringSet.isEmpty()) {
                        String delimiterBetweenWords = "%2B";
                        String joinedWords = String.join(delimiterBetweenWords, stringSet);
                        // Example: a search URL ending in s?q=%keywords% with selected words [Red,
                        // Shoes, Hat] and keywords [red, shoes] gives q=Red%2BShoes, where %2B is
                        // an encoded plus; replace swaps every occurrence of the token.
                        String selectedUrl = searchUrl.replace(searchKeywordsToken, joinedWords);
                        selectedSearchUrl = selectedUrl;
                    }
                }
            }
        }
        // Null means no keyword URL was built, including when no selected word matched; the plain
        // brand link is used then, and a null link opens nothing.
        if (selectedSearchUrl != null) {
            String selectedUrl = selectedSearchUrl;
            this.navigation.navigate(selectedUrl, null, null);
        } else {
            String rawBrandUrl = brand.getLink().getUrl();
            if (rawBrandUrl != null) {
                this.navigation.navigate(rawBrandUrl, null, null);
            }
        }
    }
}
