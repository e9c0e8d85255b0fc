package com.qualeren.sdk.analytics

import androidx.annotation.Keep
import com.qualeren.sdk.Brand
import com.qualeren.sdk.Product
import com.qualeren.sdk.QuickLink

/**
 * What the search and quick-links UI reports (through the routers to MochaAnalyticsSdk's live
 * data): shows, clicks and the personalised-search switch. Indexes are positions in the shown
 * list.
 */
@Keep
sealed class AnalyticEvent {
    object QuickLinksShownEvent : AnalyticEvent()

    data class SuggestionBoxShownEvent(val isPersonalisedSearchEnabled: Boolean) : AnalyticEvent()

    data class BrandClickEvent(val brand: Brand, val index: Int) : AnalyticEvent()

    data class ProductClickEvent(val product: Product, val index: Int) : AnalyticEvent()

    data class ProductShareEvent(val product: Product) : AnalyticEvent()

    data class QuickLinkClickEvent(val quickLink: QuickLink, val index: Int) : AnalyticEvent()

    data class SuggestionClickEvent(val suggestion: String, val index: Int) : AnalyticEvent()

    data class PersonalisedSearchChangedEvent(val enabled: Boolean) : AnalyticEvent()

    object PersonalisedSearchShowInfoPressedEvent : AnalyticEvent()

    object PersonalisedSearchCloseInfoPressedEvent : AnalyticEvent()

    /** The recent-searches list: shown, an entry tapped or deleted, all cleared. */
    sealed class RecentSearchEvent : AnalyticEvent() {
        object AllShown : RecentSearchEvent()

        data class EntryClick(val index: Int, val entry: String) : RecentSearchEvent()

        data class EntryDelete(val index: Int) : RecentSearchEvent()

        object AllClearedClick : RecentSearchEvent()
    }
}
