/*
 * An immutable snapshot of everything the search widget shows: search text, keywords, display
 * flags, result rows, quick links state, recent entries and ads state. equals and hashCode cover
 * all ten fields, so two snapshots compare equal only when every field matches. The no-argument
 * constructor gives an empty, all-false default. The getters expose fields under the widget's
 * names with unchecked casts.
 */
package com.qualeren.sdk.search.internal.state;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

import java.util.List;
import com.qualeren.sdk.search.internal.ListRow;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class SearchWidgetState {
    public final String searchText;
    public final boolean showTitle;
    public final Set searchKeywords;
    public final boolean showResults;
    public final List searchListResults;
    public final boolean capListToVisibleArea;
    public final QuickLinksState searchListQuickLinks;
    public final boolean displayRecentSearches;
    public final List recentSearches;
    public final AdsState adsState;

    /**
     * Only searchText and searchKeywords are null-checked. equals tolerates nulls in the other
     * fields, but hashCode throws if searchListResults, searchListQuickLinks, recentSearches or
     * adsState is null.
     */
    public SearchWidgetState(String str, boolean z, Set set, boolean z2, List list, boolean z3, QuickLinksState quickLinksState, boolean z4, List list2, AdsState adsState) {
        Intrinsics.checkNotNullParameter(str, "searchText");
        Intrinsics.checkNotNullParameter(set, "searchKeywords");
        this.searchText = str;
        this.showTitle = z;
        this.searchKeywords = set;
        this.showResults = z2;
        this.searchListResults = list;
        this.capListToVisibleArea = z3;
        this.searchListQuickLinks = quickLinksState;
        this.displayRecentSearches = z4;
        this.recentSearches = list2;
        this.adsState = adsState;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in constructor order, multiplying by 31 between steps, with booleans
        // as 1231 or 1237. For the default state, "" hashes to 0 and showTitle is false, so this
        // line gives (0 * 31 + 1237) * 31 = 38347.
        int result = ((this.searchText.hashCode() * 31) + (this.showTitle ? 1231 : 1237)) * 31;
        result = ((this.searchKeywords.hashCode() + result) * 31 + (this.showResults ? 1231 : 1237)) * 31;
        result = ((this.searchListResults.hashCode() + result) * 31 + (this.capListToVisibleArea ? 1231 : 1237)) * 31;
        result = ((this.searchListQuickLinks.hashCode() + result) * 31 + (this.displayRecentSearches ? 1231 : 1237)) * 31;
        result = (this.recentSearches.hashCode() + result) * 31;
        return this.adsState.hashCode() + result;
    }

    public SearchWidgetState() {
        // Two instances built this way compare equal, since every field holds equal empty or false
        // values and both QuickLinksState values use NONE.
        this("", false, EmptySet.INSTANCE, false, EmptyList.INSTANCE, false, new QuickLinksState(), false, EmptyList.INSTANCE, new AdsState(false));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchWidgetState)) {
            return false;
        }
        SearchWidgetState searchWidgetState = (SearchWidgetState) obj;
        // Compares fields in the same order as the constructor. Intrinsics.areEqual treats two
        // nulls as equal rather than throwing.
        return Intrinsics.areEqual(this.searchText, searchWidgetState.searchText) && this.showTitle == searchWidgetState.showTitle && Intrinsics.areEqual(this.searchKeywords, searchWidgetState.searchKeywords) && this.showResults == searchWidgetState.showResults && Intrinsics.areEqual(this.searchListResults, searchWidgetState.searchListResults) && this.capListToVisibleArea == searchWidgetState.capListToVisibleArea && Intrinsics.areEqual(this.searchListQuickLinks, searchWidgetState.searchListQuickLinks) && this.displayRecentSearches == searchWidgetState.displayRecentSearches && Intrinsics.areEqual(this.recentSearches, searchWidgetState.recentSearches) && Intrinsics.areEqual(this.adsState, searchWidgetState.adsState);
    }

    @Override
    public final String toString() {
        return "SearchWidgetState(searchText=" + this.searchText + ", showTitle=" + this.showTitle + ", searchKeywords=" + this.searchKeywords + ", showResults=" + this.showResults + ", searchListResults=" + this.searchListResults + ", capListToVisibleArea=" + this.capListToVisibleArea + ", searchListQuickLinks=" + this.searchListQuickLinks + ", displayRecentSearches=" + this.displayRecentSearches + ", recentSearches=" + this.recentSearches + ", adsState=" + this.adsState + ")";
    }

    // The names the search widget reads these fields by.

    /** The hint line shows while there are results to pick from. */
    public final boolean getShowHint() {
        return showTitle;
    }

    public final List<ListRow> getResults() {
        // An unchecked cast: elements are not checked until they are read as ListRow.
        return (List<ListRow>) searchListResults;
    }

    public final boolean getShowRecents() {
        return displayRecentSearches;
    }

    public final List<String> getRecentEntries() {
        // An unchecked cast as well. RecentsSectionBinder.render takes this list as List<String>,
        // and RecentsAdapter casts each item to String when binding.
        return (List<String>) recentSearches;
    }

    public final QuickLinksState getQuickLinks() {
        return searchListQuickLinks;
    }

    public final AdsState getAds() {
        return adsState;
    }
}
