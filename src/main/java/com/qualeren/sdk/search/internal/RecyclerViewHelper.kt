// The search widget's result list and the heights of its rows (from the row layouts' dimensions),
// which the widget adds up to fit as many results as the list has room for.
package com.qualeren.sdk.search.internal

import androidx.recyclerview.widget.RecyclerView
import com.qualeren.sdk.R

class RecyclerViewHelper(val recyclerView: RecyclerView) {
    private val resources = recyclerView.resources

    val suggestionHeight: Int = resources.getDimensionPixelSize(R.dimen.search_suggestion_height)
    val brandHeight: Int = resources.getDimensionPixelSize(R.dimen.search_brand_height)
    val productHeight: Int = resources.getDimensionPixelSize(R.dimen.search_product_height)
    val dividerHeight: Int = resources.getDimensionPixelSize(R.dimen.search_divider_height)
    val dividerMarginTop: Int = resources.getDimensionPixelSize(R.dimen.search_divider_margin)
    val dividerMarginBottom: Int = resources.getDimensionPixelSize(R.dimen.search_divider_margin)
}
