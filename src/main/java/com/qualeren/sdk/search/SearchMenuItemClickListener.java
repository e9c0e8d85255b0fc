/*
 * Handles the search widget's popup menu. One item switches off personalised search and collapses
 * the widget, and another clears all recent searches through the view model. It returns true for
 * these two items and false for any other, leaving those unhandled.
 */
package com.qualeren.sdk.search;

import android.animation.ValueAnimator;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.qualeren.sdk.R;
import com.qualeren.sdk.search.internal.vm.ClearAllRecentsContinuation;
import com.qualeren.sdk.search.internal.vm.SearchViewModel;

import mb.Intrinsics;

public final class SearchMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final MochaSearchWidget widget;

    public SearchMenuItemClickListener(MochaSearchWidget mochaSearchWidget) {
        this.widget = mochaSearchWidget;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        MochaSearchWidget mochaSearchWidget = this.widget;
        // Throws if the listener was built with a null widget.
        Intrinsics.checkNotNullParameter(mochaSearchWidget, "this$0");
        int itemId = menuItem.getItemId();
        if (itemId == R.id.menu_item_switch_search_mode) {
            mochaSearchWidget.getViewModel$keyboard_sdk_release().setPersonalisedSearchEnabled(false);
            ValueAnimator searchWidgetCollapseAnimator = mochaSearchWidget.searchWidgetCollapseAnimator;
            // Collapses from the container's current height to 0, for example from 240 px down to
            // 0.
            searchWidgetCollapseAnimator.setIntValues(mochaSearchWidget.binding.searchContainer.getHeight(), 0);
            searchWidgetCollapseAnimator.start();
            return true;
        }
        if (itemId == R.id.menu_item_clear_all_search) {
            SearchViewModel viewModel$keyboard_sdk_release = mochaSearchWidget.getViewModel$keyboard_sdk_release();
            // Passes a ClearAllRecentsContinuation over the view model to its launchInScope. The
            // clearing itself lives in that continuation.
            viewModel$keyboard_sdk_release.launchInScope(new ClearAllRecentsContinuation(viewModel$keyboard_sdk_release, null));
            return true;
        }
        return false;
    }
}
