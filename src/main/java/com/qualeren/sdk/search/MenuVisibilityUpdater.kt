/*
 * Before the popup menu opens, the recent-searches item is made visible only when the widget's
 * view model reports recent searches exist.
 */
package com.qualeren.sdk.search

import android.widget.PopupMenu

internal class MenuVisibilityUpdater (
    private val menu: PopupMenu,
    private val widget: MochaSearchWidget,
) {
    suspend operator fun invoke() {
        val recentSearchesItem = menu.menu.findItem(R.id.recentSearches)
        recentSearchesItem.isVisible = widget.viewModel.hasRecentSearches()
        menu.show()
    }
}
