/*
 * Connects the emoji screen's view to the search presenter's callbacks. The constructor hooks the
 * reset icon, the scroll listener and the expand and collapse callbacks onto the expandable list.
 * Each later callback passes its data on to the EmojiScreenView it holds. onSuggestionsLoaded
 * gives the presenter to the view, and the click lambdas built in onResult read it through
 * getPresenter, so it must run before any tap reaches them. onResult builds the horizontal emoji
 * grid and its adapter, while onItems, onIconChanged and onEntries push content into the view.
 */
package app.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.keyboard.core.ViewsHandler;
import app.keyboard.suggest.SearchPresenter;
import app.keyboard.suggest.SearchPanelView;
import app.ui.ExpandableItem;

import com.qualeren.keyboard.framework.internal.ExpandableRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import keyboard.di.StateHolder;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.ListAdapter;

import androidx.core.view.ViewCompat;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import vibes.ui.SearchResetClickListener;

public final class EmojiScreenBinder extends SearchPanelView {
    public final Context context;
    public final EmojiScreenView screenHandler2;
    public final PlayerManager adapterFactory;

    public EmojiScreenBinder(Context context, ViewsHandler viewsHandler, EmojiScreenView emojiScreenViewHandler, PlayerManager emojisAdapterFactory) {
        super(viewsHandler, emojiScreenViewHandler);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewsHandler, "viewsHandler");
        Intrinsics.checkNotNullParameter(emojiScreenViewHandler, "emojiScreenViewHandler");
        Intrinsics.checkNotNullParameter(emojisAdapterFactory, "emojisAdapterFactory");
        this.context = context;
        this.screenHandler2 = emojiScreenViewHandler;
        this.adapterFactory = emojisAdapterFactory;
        // The right icon resets the search through a listener that holds the screen view.
        emojiScreenViewHandler.getBinding().rightIcon.setOnClickListener(new SearchResetClickListener(emojiScreenViewHandler));
        ExpandableRecyclerView expandableRecyclerView = emojiScreenViewHandler.getBinding().expandableList;
        FlagSetterLambda flagSetterLambda = new FlagSetterLambda(this, 0);
        FlagSetterLambda flagSetterLambda2 = new FlagSetterLambda(this, 1);
        // The same ViewsHandler passed to the superclass also receives the list's scroll events.
        expandableRecyclerView.setScrollListener(viewsHandler);
        // The height manager is set up field by field: the list, the shared ViewsHandler, a flag
        // setter built with index 0 that runs on expand, and one built with index 1 that runs on
        // collapse.
        ExpandableItem expandableItem = expandableRecyclerView.getHeightManager();
        expandableItem.getClass();
        expandableItem.view = expandableRecyclerView;
        expandableItem.viewsHandler = viewsHandler;
        expandableItem.onExpanded = flagSetterLambda;
        expandableItem.onCollapsed = flagSetterLambda2;
    }

    @Override
    public final void onSuggestionsLoaded(SearchPresenter viewModel) {
        EmojiScreenView emojiScreenView = this.screenHandler2;
        emojiScreenView.getClass();
        // Until this assignment runs, getPresenter on the view throws, so the tap and long-press
        // lambdas built in onResult fail if they are invoked earlier.
        emojiScreenView.presenter = viewModel;
    }

    @Override
    public final void onResult(Object obj) {
        // The payload carries no data; the call itself is the signal to build the grid.
        Unit unit = (Unit) obj;
        Context context2 = this.context;
        // row height: one item dimension plus twice the padding dimension
        float dimension = context2.getResources().getDimension(2131165965) + context2.getResources().getDimension(2131165970) * 2;
        int integer = context2.getResources().getInteger(2131427420);
        // Orientation 0 makes the grid horizontal, so the span count is the number of rows stacked
        // in the list's height; the integer resource is the fallback row count.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context2, integer, 0, false);
        EmojiScreenView emojiScreenView = this.screenHandler2;
        View recyclerView = emojiScreenView.getBinding().expandableList;
        // The height is only known after layout, so if the list is not laid out yet or has a
        // pending layout, the span computation is deferred to a layout-change listener that gets
        // the row height, manager and fallback count.
        if (!ViewCompat.isLaidOut(recyclerView) || recyclerView.isLayoutRequested()) {
            recyclerView.addOnLayoutChangeListener(new GridScrollOnLayout(dimension, gridLayoutManager, integer));
        } else {
            // Counts only rows that fit fully: a 600 px list with 120 px rows gives 5, and a list
            // shorter than one row gives 0, which keeps the resource count.
            int height = (int) (recyclerView.getHeight() / dimension);
            int i = integer;
            if (height != 0) {
                i = height;
            }
            gridLayoutManager.setSpanCount(i);
        }
        // Both callbacks reach the presenter through getPresenter at call time, not when they are
        // created.
        Function1 vibePressed = item -> { emojiScreenView.getPresenter().setState(item); return Unit.INSTANCE; };
        Function2 vibeLongPressed = (v, item) -> { emojiScreenView.onVibeLongPressed((View) v, (EmojiItemState) item); return Unit.INSTANCE; };
        PlayerManager emojiAnimatorHolder = this.adapterFactory;
        emojiAnimatorHolder.getClass();
        // The adapter gets the factory's click animator plus the two callbacks, and bind installs
        // it together with the grid manager built above.
        emojiScreenView.bind(new EmojiAdapter(emojiAnimatorHolder.onEmojiClickedAnimator, vibePressed, vibeLongPressed), gridLayoutManager);
    }

    @Override
    public final void onItems(List list) {
        Intrinsics.checkNotNullParameter(list, "items");
        this.screenHandler2.submitItems(list);
    }

    @Override
    public final void onIconChanged(Drawable drawable, int i) {
        this.screenHandler2.setupRecycler(drawable, i);
    }

    @Override
    public final void onEntries(ArrayList arrayList) {
        EmojiScreenView emojiScreenView = this.screenHandler2;
        // If vibesAdapter has not been assigned yet, this throws
        // UninitializedPropertyAccessException instead of passing the entries on.
        ListAdapter adapter = emojiScreenView.vibesAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vibesAdapter");
            throw null;
        }
        adapter.submitList(arrayList);
    }

    @Override
    public final void reset() {
        this.screenHandler2.reset();
    }
}
