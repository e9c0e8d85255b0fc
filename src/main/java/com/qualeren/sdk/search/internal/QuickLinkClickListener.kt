// A tap on a quick link tile of the search widget: the adapter's action gets the link and where it
// was in the row.
package com.qualeren.sdk.search.internal

import android.view.View
import com.qualeren.sdk.QuickLink

class QuickLinkClickListener(
    private val adapter: QuickLinkAdapter,
    private val quickLink: QuickLink,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.onItemAction(quickLink, position)
    }
}
