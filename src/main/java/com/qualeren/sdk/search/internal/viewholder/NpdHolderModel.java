/*
 * Row holder for a product entry, built like the keyword holder: it takes the search view model
 * and helper from the static search component and sends row clicks to the shared listener with
 * code 16. Product is filled in from outside.
 */
package com.qualeren.sdk.search.internal.viewholder;

import T1.s0_2;

import app.di2.ActionClickListener;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.ViewBindings;

import com.qualeren.sdk.Product;
import com.qualeren.sdk.search.internal.di.SearchComponent;
import com.qualeren.sdk.search.internal.theme.SearchStyles;
import com.qualeren.sdk.search.internal.vm.SearchViewModel;

import mb.j;

import app.adapter.g_2;

public final class NpdHolderModel extends s0_2 {
    public Product product;
    public final g_2 binding;
    public final SearchStyles styles;
    public final SearchViewModel viewModel;
    public final SearchViewHolderHelper viewHolderHelper;

    public NpdHolderModel(g_2 binding, SearchStyles styles) {
        super((ConstraintLayout) binding.b);
        j.f(styles, "styles");
        View root = (ConstraintLayout) binding.b;
        this.binding = binding;
        this.styles = styles;
        // A null search component makes the constructor throw, so it must be set before any row is
        // created.
        SearchComponent searchWidget = ViewBindings.searchWidget;
        if (searchWidget == null) {
            j.m("searchWidget");
            throw null;
        }
        viewModel = (SearchViewModel) searchWidget.adsProvider.get();
        viewHolderHelper = (SearchViewHolderHelper) searchWidget.pageProvider.get();
        root.setOnClickListener(new ActionClickListener(this, 16));
    }
}
