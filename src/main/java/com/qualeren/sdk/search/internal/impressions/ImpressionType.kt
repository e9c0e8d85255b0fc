// The kinds of search widget rows whose impressions are counted (the keys of ImpressionCounts).
package com.qualeren.sdk.search.internal.impressions

enum class ImpressionType {
    SUGGESTIONS,
    BRANDS,
    PRODUCTS,
    QUICK_LINKS,
    RECENT_SEARCHES,
}
