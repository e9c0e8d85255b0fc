/*
 * Row holder for a keyword binding. The constructor takes the search view model and view-holder
 * helper from the static search component in ViewBindings and sends row clicks to a shared
 * listener. Brand and shopCategories are left for outside code to fill.
 */
package com.qualeren.sdk.search.internal.viewholder;

import T1.s0_2;

import app.di2.ActionClickListener;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.ViewBindings;

import com.qualeren.sdk.Brand;
import com.qualeren.sdk.internal.framework.database.KwHolderBinding;
import com.qualeren.sdk.search.internal.di.SearchComponent;
import com.qualeren.sdk.search.internal.theme.SearchStyles;
import com.qualeren.sdk.search.internal.vm.SearchViewModel;

import java.util.Set;

import mb.j;

public final class KwHolderModel extends s0_2 {
    public Brand brand;
    public Set shopCategories;
    public final KwHolderBinding binding;
    public final SearchStyles styles;
    public final SearchViewModel viewModel;
    public final SearchViewHolderHelper viewHolderHelper;

    public KwHolderModel(KwHolderBinding binding, SearchStyles styles) {
        super((ConstraintLayout) binding.root);
        j.f(styles, "styles");
        View root = (ConstraintLayout) binding.root;
        this.binding = binding;
        this.styles = styles;
        // Holders can only be built after the search component is set; while it is null the
        // constructor ends by throwing.
        SearchComponent searchWidget = ViewBindings.searchWidget;
        if (searchWidget == null) {
            j.m("searchWidget");
            throw null;
        }
        viewModel = (SearchViewModel) searchWidget.adsProvider.get();
        viewHolderHelper = (SearchViewHolderHelper) searchWidget.pageProvider.get();
        // The listener gets this holder and code 15; the other holders here pass 16 and 18.
        root.setOnClickListener(new ActionClickListener(this, 15));
    }
}
