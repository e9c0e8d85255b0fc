// Where a section of the search widget (the quick links) is placed: not shown, or below the results.
package com.qualeren.sdk.search.internal.state

enum class SectionPlacement {
    HIDDEN, BOTTOM;

    companion object {
        /** The name the state classes use for [HIDDEN]. */
        @JvmField
        val NONE = HIDDEN
    }
}
