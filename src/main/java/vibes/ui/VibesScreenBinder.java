/*
 * Connects a VibesView to its search presenter. The constructor makes the right icon reset the
 * search, passes the expandable list's scroll events to the views handler, and sets the list's
 * height manager to switch the presenter's searching flag on expand and collapse. Later callbacks
 * deliver the presenter, the grid setup, the items and the entries, and each is forwarded to the
 * VibesView. onEntries needs the view's vibesAdapter already set and throws otherwise.
 */
package vibes.ui;

import androidx.recyclerview.widget.ListAdapter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.keyboard.core.ViewsHandler;
import app.keyboard.suggest.SearchPresenter;
import app.keyboard.suggest.SearchPanelView;
import app.ui.ExpandableItem;

import com.qualeren.keyboard.framework.internal.ControlScrollStaggeredGridLayoutManager;
import com.qualeren.keyboard.framework.internal.ExpandableRecyclerView;

import java.util.ArrayList;
import java.util.List;

import keyboard.di.PanelCallbacks;
import keyboard.di.StateHolder;

import vibes.adapter.VibeGridAdapter;
import vibes.style.VibeStyles;

public final class VibesScreenBinder extends SearchPanelView implements PanelCallbacks {
    public final Context context;
    public final VibesView vibesScreenViewHandler;
    public final com.bumptech.glide.RequestManager vibeAnimatorFactory;
    public final VibeStyles styles;

    public VibesScreenBinder(
            Context context,
            ViewsHandler viewsHandler,
            VibesView vibesView,
            com.bumptech.glide.RequestManager frameworkHelper,
            VibeStyles styles
    ) {
        super(viewsHandler, vibesView);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewsHandler, "viewsHandler");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vibesView, "vibesScreenViewHandler");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(frameworkHelper, "vibeAnimatorFactory");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(styles, "styles");

        this.context = context;
        this.vibesScreenViewHandler = vibesView;
        this.vibeAnimatorFactory = frameworkHelper;
        this.styles = styles;

        vibesView.getBinding().rightIcon.setOnClickListener(
                new SearchResetClickListener(vibesView)
        );

        ExpandableRecyclerView recyclerView = vibesView.getBinding().expandableList;
        // Mode 0 sets the presenter's searching flag to true and mode 1 sets it to false; below
        // they become the expand and collapse callbacks.
        ToggleFlagAction expandAction = new ToggleFlagAction(this, 0);
        ToggleFlagAction collapseAction = new ToggleFlagAction(this, 1);

        recyclerView.setScrollListener(viewsHandler);
        ExpandableItem manager = recyclerView.getHeightManager();
        // getClass() only forces a NullPointerException when the height manager is null, before
        // any of its fields are written.
        manager.getClass();
        // The manager is given the list, the views handler and both callbacks, so expanding the
        // list marks the presenter as searching and collapsing it clears that mark.
        manager.view = recyclerView;
        manager.viewsHandler = viewsHandler;
        manager.onExpanded = expandAction;
        manager.onCollapsed = collapseAction;
    }

    @Override
    public final void onSuggestionsLoaded(SearchPresenter searchPresenter) {
        VibesView vibesView = this.vibesScreenViewHandler;
        vibesView.getClass();
        vibesView.presenter = searchPresenter;
    }

    @Override
    public final void onResult(Object obj) {
        // A null result leaves the current adapter and layout manager as they are.
        VibeViewTypeParams vibeViewTypeParams = (VibeViewTypeParams) obj;
        if (vibeViewTypeParams == null) {
            return;
        }
        // The same resource is read for the adapter and for the staggered grid layout, so both get
        // the same column count; for example, a resource holding 3 gives both 3 columns.
        int spanCountResource = vibeViewTypeParams.spanCountResource;
        // Tapping a grid item passes the item to the current presenter's setState; the new adapter
        // and layout manager replace the view's previous pair.
        this.vibesScreenViewHandler.bind(
                new VibeGridAdapter(
                        this.vibeAnimatorFactory,
                        (kotlin.jvm.functions.Function1) item -> { this.vibesScreenViewHandler.getPresenter().setState(item); return kotlin.Unit.INSTANCE; },
                        this.styles,
                        this.context.getResources().getInteger(spanCountResource)
                ),
                new ControlScrollStaggeredGridLayoutManager(
                        this.context.getResources().getInteger(spanCountResource)
                )
        );
    }

    @Override
    public final void onItems(List list) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "items");
        // The raw item list goes to the view unchanged; a null list fails the parameter check
        // first.
        this.vibesScreenViewHandler.submitItems(list);
    }

    @Override
    public final void onIconChanged(Drawable drawable, int i) {
        this.vibesScreenViewHandler.setupRecycler(drawable, i);
    }

    @Override
    public final void onEntries(ArrayList arrayList) {
        // The adapter is read from the view rather than kept here, so entries always reach
        // whichever adapter the latest bind installed.
        ListAdapter vibesAdapter = this.vibesScreenViewHandler.vibesAdapter;
        if (vibesAdapter == null) {
            // Entries that arrive before any adapter exists throw
            // UninitializedPropertyAccessException instead of being dropped.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("vibesAdapter");
            throw null;
        }
        vibesAdapter.submitList(arrayList);
    }
}
