// How the search widget shows its quick links: not placed yet, or as the list of its bottom row.
// The value is the quick link adapter's view type.
package com.qualeren.sdk.search.internal

enum class QuickLinkViewType(val value: Int) {
    UNSET(0),
    LIST(1),
}
