/*
 * Row holder for a suggestion. It takes only the search view model from the static search
 * component, with no view-holder helper, and sends row clicks to the shared listener with code 18.
 */
package com.qualeren.sdk.search.internal.viewholder;

import T1.s0_2;

import app.di2.ActionClickListener;

import android.view.View;
import android.widget.LinearLayout;

import bindings.ViewBindings;

import com.qualeren.sdk.Suggestion;
import com.qualeren.sdk.internal.framework.database.SuggestionHolderBinding;
import com.qualeren.sdk.search.internal.di.SearchComponent;
import com.qualeren.sdk.search.internal.theme.SearchStyles;
import com.qualeren.sdk.search.internal.vm.SearchViewModel;

import mb.j;

/** Suggestion view holder. */
public final class SuggestionHolderModel extends s0_2 {
    /**
     * Both suggestion and query are left unset by the constructor and stay null until assigned
     * from outside.
     */
    public Suggestion suggestion;
    public String query;
    public final SuggestionHolderBinding binding;
    public final SearchStyles styles;
    public final SearchViewModel viewModel;

    public SuggestionHolderModel(SuggestionHolderBinding binding, SearchStyles styles) {
        super((LinearLayout) binding.root);
        j.f(styles, "styles");
        View root = (LinearLayout) binding.root;
        this.binding = binding;
        this.styles = styles;
        // Throws while the search component is still null.
        SearchComponent searchWidget = ViewBindings.searchWidget;
        if (searchWidget == null) {
            j.m("searchWidget");
            throw null;
        }
        viewModel = (SearchViewModel) searchWidget.adsProvider.get();
        root.setOnClickListener(new ActionClickListener(this, 18));
    }
}
