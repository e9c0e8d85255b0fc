/*
 * Holds the services the search widget needs and copies two flags out of QuickLinksRepository at
 * construction; the repository itself is not kept. toSearchItems is a static helper that wraps
 * each element of any list in a ResultRow, together with the search text and terms from a
 * SearchResults.
 */
package com.qualeren.sdk.search.internal.state;

import kotlin.collections.CollectionsKt;

import com.qualeren.sdk.SearchResults;
import com.qualeren.sdk.adverts.AboveKeyboardAdvert;
import com.qualeren.sdk.internal.repository.quicklinks.QuickLinksRepository;
import com.qualeren.sdk.search.internal.ResultRow;

import app.adfree.AdFreeProvider;
import app.onboarding.OnboardingPreferences;

import app.network.NetworkObserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SearchDependencies {
    public final AboveKeyboardAdvert aboveKeyboardAdvert;
    public final NetworkObserver networkObserver;
    public final AdFreeProvider upgradeStateProvider;
    public final OnboardingPreferences activationHistory;
    public final boolean quickLinksEnabled;
    public final boolean recentSearchesEnabled;

    /**
     * All five arguments are null-checked. The third argument is reported under the name
     * upgradeStateProvider.
     */
    public SearchDependencies(QuickLinksRepository quickLinksRepository, AboveKeyboardAdvert aboveKeyboardAdvert, NetworkObserver networkObserver, AdFreeProvider impressionSerializer, OnboardingPreferences onboardingPreferences) {
        Intrinsics.checkNotNullParameter(quickLinksRepository, "quickLinksRepository");
        Intrinsics.checkNotNullParameter(aboveKeyboardAdvert, "aboveKeyboardAdvert");
        Intrinsics.checkNotNullParameter(networkObserver, "networkObserver");
        Intrinsics.checkNotNullParameter(impressionSerializer, "upgradeStateProvider");
        Intrinsics.checkNotNullParameter(onboardingPreferences, "activationHistory");
        this.aboveKeyboardAdvert = aboveKeyboardAdvert;
        this.networkObserver = networkObserver;
        this.upgradeStateProvider = impressionSerializer;
        this.activationHistory = onboardingPreferences;
        // Both flags are read once here: shouldNotify fills quickLinksEnabled and shouldRefresh
        // fills recentSearchesEnabled. Later changes in the repository are not seen.
        this.quickLinksEnabled = quickLinksRepository.shouldNotify;
        this.recentSearchesEnabled = quickLinksRepository.shouldRefresh;
    }

    /**
     * Returns an ArrayList with the same size and order as the input, so an empty input gives an
     * empty list. searchResults.getSearch().getText() is evaluated again for each element.
     */
    public static ArrayList toSearchItems(List list, SearchResults searchResults) {
        Iterable iterable = (Iterable) list;
        // The initial capacity is the collection's size, or 10 when the iterable is not a
        // Collection.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            // Elements go in uncast: search results, and quick links for the quick links section.
            arrayList.add(new ResultRow(it.next(), searchResults.getSearch().getText(), searchResults.searchTerms));
        }
        return arrayList;
    }
}
