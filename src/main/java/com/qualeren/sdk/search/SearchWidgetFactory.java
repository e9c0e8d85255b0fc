/*
 * A function object for the widget, chosen by type. Type 0 turns personalised search on, re-lays
 * out the widget and returns Unit. Type 1, type 2 and any other value build, in turn, the search
 * list adapter, the quick link adapter and the recents section binder. These are built with the
 * widget's styles, and their callbacks are bound to named SearchViewModel methods. Each call
 * builds a new object.
 */
package com.qualeren.sdk.search;

import Ba.ActionDispatcher;
import Ba.CallbackAdapter;

import Ya.Unit;

import com.qualeren.sdk.search.internal.QuickLinkAdapter;
import com.qualeren.sdk.search.internal.SearchListAdapter;
import com.qualeren.sdk.search.internal.recents.RecentsSectionBinder;
import com.qualeren.sdk.search.internal.vm.SearchViewModel;

import lb.Function0;

import mb.Lambda;

public final class SearchWidgetFactory extends Lambda implements Function0 {
    public final int type;
    public final MochaSearchWidget widget;

    public SearchWidgetFactory(MochaSearchWidget mochaSearchWidget, int i) {
        super(0);
        this.type = i;
        this.widget = mochaSearchWidget;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                MochaSearchWidget mochaSearchWidget = this.widget;
                mochaSearchWidget.getViewModel$keyboard_sdk_release().setPersonalisedSearchEnabled(true);
                mochaSearchWidget.adjustLayoutToPrivacySetting();
                return Unit.INSTANCE;
            case 1:
                return new SearchListAdapter(this.widget.getStyles$keyboard_sdk_release());
            case 2:
                MochaSearchWidget mochaSearchWidget2 = this.widget;
                // Clicks go to SearchViewModel.onClick with a QuickLink and an int, hence arity 2.
                // Impressions go to onImpression with only a QuickLink.
                return new QuickLinkAdapter(mochaSearchWidget2.getStyles$keyboard_sdk_release(), mochaSearchWidget2.getViewHolderHelper$keyboard_sdk_release(), new ActionDispatcher(2, mochaSearchWidget2.getViewModel$keyboard_sdk_release(), SearchViewModel.class, "onClick", "onClick(Lcom/qualeren/sdk/QuickLink;I)V", 0, 6), new CallbackAdapter(1, mochaSearchWidget2.getViewModel$keyboard_sdk_release(), SearchViewModel.class, "onImpression", "onImpression(Lcom/qualeren/sdk/QuickLink;)V", 0, 23));
            default:
                MochaSearchWidget mochaSearchWidget3 = this.widget;
                // Removing or clicking a recent search passes the search string to the matching
                // view-model method. The binder also receives binding.recentsView and the widget's
                // search impressions.
                return new RecentsSectionBinder(mochaSearchWidget3.binding.recentsView, mochaSearchWidget3.getStyles$keyboard_sdk_release(), mochaSearchWidget3.getSearchImpressions$keyboard_sdk_release(), new CallbackAdapter(1, mochaSearchWidget3.getViewModel$keyboard_sdk_release(), SearchViewModel.class, "onRecentSearchRemoved", "onRecentSearchRemoved(Ljava/lang/String;)V", 0, 24), new CallbackAdapter(1, mochaSearchWidget3.getViewModel$keyboard_sdk_release(), SearchViewModel.class, "onRecentSearchClick", "onRecentSearchClick(Ljava/lang/String;)V", 0, 25));
        }
    }
}
