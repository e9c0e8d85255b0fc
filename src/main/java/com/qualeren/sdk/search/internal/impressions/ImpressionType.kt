// The kinds of search widget rows whose impressions are counted (the keys of ImpressionCounts).
package com.qualeren.sdk.search.internal.impressions

enum class ImpressionType {
    SUGGESTIONS,
    BRANDS,
    PRODUCTS,
    QUICK_LINKS,
    RECENT_SEARCHES;

    /** The singular names the widget passes to its trackers. */
    companion object {
        @JvmField val SUGGESTION = SUGGESTIONS
        @JvmField val BRAND = BRANDS
        @JvmField val PRODUCT = PRODUCTS
        @JvmField val QUICK_LINK = QUICK_LINKS
    }
}
