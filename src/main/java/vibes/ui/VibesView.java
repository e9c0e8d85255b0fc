/*
 * Search-style keyboard screen for vibes, built on SearchLayout. The constructor inflates a
 * context bar holding section tabs in a RecyclerView and an optional corner image, and puts it
 * into the ABC bar. SearchLayout's callbacks then create the content preview list, feed it items
 * and read sizes and hints. Most settings come from the presenter's VibeViewTypeParams state, read
 * per call or lazily through VibesLazyProvider. presenter is set from outside and
 * contentPreviewAdapter by createViewHolder; methods that read either before then throw
 * UninitializedPropertyAccessException.
 */
package vibes.ui;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.viewbinding.VibesContextBinding;
import com.calsara.keyboard.R;

import app.core.EmptyMarker;

import java.util.List;

import app.keyboard.core.Editor;
import app.keyboard.core.ViewsHandler;


import keyboard.di.StateHolder;

import preview.ContentPreviewAdapter;

import app.emoji.VibesSectionAdapter;

import app.keyboard.style.KeyboardStyles;

import app.keyboard.suggest.ItemModel;
import app.keyboard.suggest.SearchPresenter;
import app.keyboard.suggest.StatusKind;
import app.keyboard.suggest.SearchLayout;


import theme.AbcBarStyles;
import theme.StyleSheet;

public final class VibesView extends SearchLayout {
    public final AbcBarStyles abcBarStyles;
    /**
     * Set by createViewHolder and used by onItemsChanged, so a list can only be submitted after
     * the adapter exists.
     */
    public ContentPreviewAdapter contentPreviewAdapter;
    /**
     * Called on each selection change; it is not lazy, so its work runs every time.
     */
    public final VibesLazyProvider clearImageAction;
    public final Context context2;
    public final Handler handler2;
    public boolean initialized;
    /**
     * Lazy two-span StaggeredGridLayoutManager from StaggeredLayoutFactory.
     */
    public final kotlin.Lazy layoutManager2;
    public final PlaceholdersAdapterFactory placeholdersAdapterFactory;
    public final kotlin.Lazy placeholderAdapter;
    public SearchPresenter presenter;
    /**
     * Created at the end of the constructor and inflated on first use, by the preview or by
     * clearImageAction.
     */
    public final kotlin.Lazy previewBinding;
    /**
     * Holds the state's previewContentHeight, read once; getExtraHeight returns it.
     */
    public final kotlin.Lazy spanCount;
    public final KeyboardStyles styles2;
    public final StyleSheet backgroundStyles2;
    public final ViewsHandler viewsHandler2;
    public final VibesContextBinding binding3;

    public VibesView(Context context, ViewsHandler viewsHandler, Editor editor, KeyboardStyles keyboardStyles, StyleSheet styleSheet, Handler handler, EmptyMarker emptyMarker, AbcBarStyles abcBarStyles, PlaceholdersAdapterFactory placeholdersAdapterFactory) {
        super(context, viewsHandler, editor, keyboardStyles, styleSheet, handler, emptyMarker);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewsHandler, "viewsHandler");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editor, "editor");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(keyboardStyles, "styles");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(styleSheet, "backgroundStyles");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(handler, "handler");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emptyMarker, "longClickHandler");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(abcBarStyles, "abcBarStyles");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(placeholdersAdapterFactory, "placeholdersAdapterFactory");
        this.context2 = context;
        this.viewsHandler2 = viewsHandler;
        this.styles2 = keyboardStyles;
        this.backgroundStyles2 = styleSheet;
        this.handler2 = handler;
        this.abcBarStyles = abcBarStyles;
        this.placeholdersAdapterFactory = placeholdersAdapterFactory;
        // These lazies hold only a reference to this view, so creating them before inflation is
        // harmless; nothing runs until first access.
        this.spanCount = kotlin.LazyKt.lazy(new VibesLazyProvider(this, 0));
        this.clearImageAction = new VibesLazyProvider(this, 2);
        this.placeholderAdapter = kotlin.LazyKt.lazy(new VibesLazyProvider(this, 3));
        this.layoutManager2 = kotlin.LazyKt.lazy(StaggeredLayoutFactory.INSTANCE);
        View inflate = LayoutInflater.from(context).inflate(2131558554, null, false);
        // i tracks the id being looked up, so the exception below names whichever view was
        // missing.
        int i = R.id.contextImage;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.contextImage);
        if (imageView != null) {
            i = R.id.contextView;
            View findChildViewById = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.contextView);
            if (findChildViewById != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.vibesSections);
                if (recyclerView != null) {
                    VibesContextBinding emojiStore = new VibesContextBinding(imageView, findChildViewById, constraintLayout, recyclerView);
                    // Gives the context bar width 0 and height -1 before it is placed in the ABC
                    // bar.
                    constraintLayout.setLayoutParams(new ViewGroup.LayoutParams(0, -1));
                    recyclerView.getContext();
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    // The tab list uses orientation 0, the same as the content list in
                    // createLayoutManager.
                    linearLayoutManager.setOrientation(0);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    getBinding().abcBar.setContextView(constraintLayout);
                    this.binding3 = emojiStore;
                    this.previewBinding = kotlin.LazyKt.lazy(new VibesLazyProvider(this, 1));
                    return;
                }
                i = R.id.vibesSections;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final RecyclerView.Adapter createViewHolder(ItemModel itemModel) {
        int resolvePx;
        if (itemModel.equals(StatusKind.FIRST_KIND)) {
            throw new IllegalArgumentException("type not supported");
        } else if (itemModel.equals(StatusKind.SECOND_KIND)) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.context2, "<this>");
            resolvePx = this.context2.getResources().getDimensionPixelSize(2131165832);
        } else if (itemModel.equals(StatusKind.THIRD_KIND)) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.context2, "<this>");
            resolvePx = this.context2.getResources().getDimensionPixelSize(2131165834);
        } else {
            throw new kotlin.NoWhenBranchMatchedException();
        }
        // A tap on a preview item makes that item the presenter's state.
        ContentPreviewAdapter contentPreviewAdapter = new ContentPreviewAdapter(resolvePx, (kotlin.jvm.functions.Function1) item -> { getPresenter().setState(item); return kotlin.Unit.INSTANCE; }, this.styles2);
        this.contentPreviewAdapter = contentPreviewAdapter;
        return contentPreviewAdapter;
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this.context2, 0, false);
    }

    @Override
    public final int getExtraHeight() {
        // With no state at the first call this is 0, and it stays 0 afterwards because the value
        // is cached.
        return ((Number) this.spanCount.getValue()).intValue();
    }

    @Override
    public final kotlin.jvm.functions.Function0 getOnItemClick() {
        // An item click runs the search again with the text currently in the search view.
        return () -> { ((SearchPresenter) getPresenter()).onSearchTextChanged(((SearchPresenter) getPresenter()).view.getSearchView().getText()); return kotlin.Unit.INSTANCE; };
    }

    @Override
    public final kotlin.jvm.functions.Function0 getOnSelectionChanged() {
        return this.clearImageAction;
    }

    @Override
    public final kotlin.jvm.functions.Function0 getOnDismiss() {
        // Dismissal clears all screens of the presenter's navigator, cast to ScreenNavigator.
        return () -> { ((app.keyboard.core.ScreenNavigator) ((SearchPresenter) getPresenter()).navigator).clearScreens(); return kotlin.Unit.INSTANCE; };
    }

    @Override
    public final int getHintText() {
        // 0 stands for no hint when there is no state.
        VibeViewTypeParams vibeViewTypeParams = (VibeViewTypeParams) getPresenter().getState();
        if (vibeViewTypeParams == null) {
            return 0;
        }
        return Integer.valueOf(vibeViewTypeParams.searchHint).intValue();
    }

    @Override
    public final void setScrollOffset(int i) {
        // Passes the binding's RecyclerView and the offset on to SearchLayout.scrollIfOutOfView.
        SearchLayout.scrollIfOutOfView((RecyclerView) this.binding3.pending, i);
    }

    @Override
    public final void setItems(List list) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "sections");
        // A new adapter is built on each call; list.indexOf gives the first match, so equal
        // sections repeated in the list all report the first one's index.
        VibesSectionAdapter sectionAdapter = new VibesSectionAdapter(list, section -> { ((SearchPresenter) getPresenter()).selectSection(section, list.indexOf(section), true); return kotlin.Unit.INSTANCE; }, this.abcBarStyles);
        // The packs and categories are topic sections: titled tabs (the adapter's mode 1).
        sectionAdapter.setMode(1);
        ((RecyclerView) this.binding3.pending).setAdapter(sectionAdapter);
    }

    @Override
    public final void onAttached() {
        // The first branch shows the context view and corner image with the ABC bar color and a
        // reset listener; with no state, or showBottomRightImage false, the second branch sets
        // both views to visibility 8.
        VibeViewTypeParams viewTypeParams = (VibeViewTypeParams) getPresenter().getState();
        if (viewTypeParams != null && viewTypeParams.showBottomRightImage) {
            View contextView = (View) this.binding3.context;
            ImageView contextImage = (ImageView) this.binding3.source;
            contextView.setBackgroundColor(this.abcBarStyles.getBackgroundColor());
            contextView.setVisibility(0);
            VibeViewTypeParams viewTypeParams1 = (VibeViewTypeParams) getPresenter().getState();
            // The state is read again here; with no state at this point the image is cleared.
            contextImage.setImageDrawable(viewTypeParams1 != null ? viewTypeParams1.drawable : null);
            contextImage.setOnClickListener(new SearchResetClickListener(this));
            contextImage.setVisibility(0);
            return;
        }
        View contextView2 = (View) this.binding3.context;
        contextView2.setVisibility(8);
        ImageView contextImage2 = (ImageView) this.binding3.source;
        contextImage2.setVisibility(8);
    }

    @Override
    public final void onItemsChanged(List list) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "items");
        ContentPreviewAdapter contentPreviewAdapter = this.contentPreviewAdapter;
        if (contentPreviewAdapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("contentPreviewAdapter");
            throw null;
        }
        // The callback runs once the new list is applied, so scrolling to position 0 lands on the
        // new first item; it does nothing while contentPreviewList is null.
        contentPreviewAdapter.submitList(list, () -> { if (this.contentPreviewList != null) this.contentPreviewList.scrollToPosition(0); });
    }

    /**
     * Throws UninitializedPropertyAccessException until presenter has been assigned.
     */
    public final StateHolder getPresenter() {
        SearchPresenter searchPresenter = this.presenter;
        if (searchPresenter != null) {
            return searchPresenter;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }
}
