/*
 * Applies a typed query's results to the presenter's view as the body of a two-argument suspend
 * lambda that never suspends; showSuggestions calls invokeSuspend on it directly. An empty list
 * dims the view's icon to half the text alpha, shows the container above the toolbar with the list
 * hidden and the empty state visible, and clears the items. A non-empty list is mapped through
 * presenter.mapItems, cached in presenter.results and shown in the preview list. Every view access
 * is guarded by a null check on presenter.view, so results arriving after onDetach change no
 * views.
 */
package app.keyboard.suggest;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import app.keyboard.core.KeyboardViewManager;
import app.keyboard.core.ViewsHandler;

import keyboard.di.PanelCallbacks;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import theme.StyleSet;

import androidx.core.graphics.ColorUtils;

public final class SearchResultsUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
	public final List items;
	public final SearchPresenter presenter;

	public SearchResultsUpdate(List list, SearchPresenter searchPresenter, Continuation continuation) {
		// Arity 2 matches Function2: a scope and a continuation.
		super(2, continuation);
		this.items = list;
		this.presenter = searchPresenter;
	}

	@Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
	public final Continuation create(Object obj, Continuation completion) {
		// Each run gets a new instance carrying the same items and presenter.
		return new SearchResultsUpdate(this.items, this.presenter, completion);
	}

	@Override // kotlin.jvm.functions.Function2
	public final Object invoke(Object p1, Object p2) {
		// Builds a fresh instance for the given continuation and runs its body immediately.
		return ((SearchResultsUpdate) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		// Rethrows if the body was resumed with a failure result.
		kotlin.ResultKt.throwOnFailure(obj);
		List list = this.items;
		// On empty results presenter.results keeps its previous value, so later replays still show
		// the last non-empty results.
		if (list.isEmpty()) {
			StyleSet styleSet = this.presenter.styles;
			PanelCallbacks panelCallbacks = this.presenter.view;
			if (panelCallbacks != null) {
				Drawable icon = styleSet.getIcon();
				int defaultColor = styleSet.getTextColor().getDefaultColor();
				// Text color at half of its alpha
				panelCallbacks.onIconChanged(icon, ColorUtils.setAlphaComponent(defaultColor, (int) (Color.alpha(defaultColor) * 50 * 0.01f)));
			}
			SearchPanelView searchView2 = this.presenter.view;
			if (searchView2 != null) {
				SearchLayout screenHandler = searchView2.screenHandler;
				ViewsHandler viewsHandler = screenHandler.viewsHandler;
				FrameLayout content = (FrameLayout) screenHandler.container.getValue();
				KeyboardViewManager keyboardViewManager = (KeyboardViewManager) viewsHandler;
				// The same steps as showContentPreview with the visibilities swapped; this throws
				// if setupContentPreview never ran for this view.
				keyboardViewManager.showViewAboveToolbar(content, true);
				View recyclerView = screenHandler.contentPreviewList;
				if (recyclerView != null) {
					recyclerView.setVisibility(8);
					View linearLayout = screenHandler.emptyContentPreview;
					if (linearLayout != null) {
						linearLayout.setVisibility(0);
					} else {
						Intrinsics.throwUninitializedPropertyAccessException("emptyContentPreview");
						throw null;
					}
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("contentPreviewList");
					throw null;
				}
			}
			SearchPanelView searchView22 = this.presenter.view;
			if (searchView22 != null) {
				// Clears the items through updateItems, which posts to the main thread when
				// needed.
				searchView22.updateItems(EmptyList.INSTANCE);
			}
		} else {
			ArrayList mapItems = this.presenter.mapItems(list);
			// Cached so that bindView and short queries can replay these results later.
			this.presenter.results = mapItems;
			SearchPanelView searchView23 = this.presenter.view;
			if (searchView23 != null) {
				// The container is shown before the items are set, and the extra list is made
				// visible last.
				searchView23.showContentPreview();
				searchView23.updateItems(mapItems);
				searchView23.onItems(mapItems);
				searchView23.showVibesView();
			}
		}
		return Unit.INSTANCE;
	}
}
