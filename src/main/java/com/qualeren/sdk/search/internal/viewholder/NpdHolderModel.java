package com.qualeren.sdk.search.internal.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import app.di2.ActionClickListener;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.ViewBindings;

import com.qualeren.sdk.Product;
import com.qualeren.sdk.search.internal.di.SearchComponent;
import com.qualeren.sdk.search.internal.theme.SearchStyles;
import com.qualeren.sdk.search.internal.vm.SearchViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.adapter.ProductViewHolderBinding;

/**
 * View holder for a product row. The constructor does not set product.
 */
public final class NpdHolderModel extends RecyclerView.ViewHolder {
    public Product product;
    public final ProductViewHolderBinding binding;
    public final SearchStyles styles;
    public final SearchViewModel viewModel;
    public final SearchViewHolderHelper viewHolderHelper;

    public NpdHolderModel(ProductViewHolderBinding binding, SearchStyles styles) {
        super((ConstraintLayout) binding.getRoot());
        Intrinsics.checkNotNullParameter(styles, "styles");
        View root = (ConstraintLayout) binding.getRoot();
        this.binding = binding;
        this.styles = styles;
        SearchComponent searchWidget = ViewBindings.searchWidget;
        // Construction fails unless the search component was installed in ViewBindings first.
        if (searchWidget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("searchWidget");
            throw null;
        }
        viewModel = (SearchViewModel) searchWidget.adsProvider.get();
        viewHolderHelper = (SearchViewHolderHelper) searchWidget.pageProvider.get();
        // A click anywhere on the row root goes to ActionClickListener with this holder.
        root.setOnClickListener(new ActionClickListener(this, 16));
    }
}
