/*
 * Gives search panels a base that wraps a SearchLayout (screenHandler) and drives keyboard views
 * through the ViewsHandler, cast to KeyboardViewManager. setupContentPreview builds two hidden
 * children for the layout's container: a results RecyclerView and an empty-state column with an
 * icon and a line of text. showContentPreview then reveals the list, while SearchResultsUpdate
 * reveals the empty state instead. Both read the views stored on screenHandler, so they throw
 * UninitializedPropertyAccessException unless setupContentPreview has run first. updateItems moves
 * item updates onto the main thread.
 */
package app.keyboard.suggest;

import app.keyboard.core.KeyboardViewManager;
import app.keyboard.core.ViewsHandler;

import ui.viewbinding.AbcPanelBinding;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.calsara.keyboard.features.mainApp.themes.themes.ThemeItemDecoration;
import com.qualeren.sdk.internal.ImageUrlUtils;

import java.util.List;

import keyboard.di.PanelCallbacks;

import kotlin.jvm.internal.Intrinsics;

public abstract class SearchPanelView implements PanelCallbacks {
	/**
	 * Returns inputField from the binding captured in the constructor, not from a fresh
	 * getBinding() call.
	 */
	public final kotlin.jvm.functions.Function0 searchField;
	public final ViewsHandler viewsHandler;
	public final SearchLayout screenHandler;

	/**
	 * Both arguments are checked for null before anything is stored, so a bad call fails here
	 * rather than on first use.
	 */
	public SearchPanelView(ViewsHandler viewsHandler, SearchLayout genericScreenViewHandler) {
		Intrinsics.checkNotNullParameter(viewsHandler, "viewsHandler");
		Intrinsics.checkNotNullParameter(genericScreenViewHandler, "genericScreenViewHandler");
		this.viewsHandler = viewsHandler;
		this.screenHandler = genericScreenViewHandler;
		AbcPanelBinding binding = genericScreenViewHandler.getBinding();
		this.searchField = () -> binding.inputField;
	}

	public void reset() {
		this.screenHandler.reset();
	}

	public final TextView getSearchView() {
		Object fieldGetter = this.searchField.invoke();
		Intrinsics.checkNotNullExpressionValue(fieldGetter, "getValue(...)");
		// The input field must be a TextView (an EditText qualifies), or this cast throws.
		return (TextView) fieldGetter;
	}

	public final void hideBackButton() {
		View view = this.screenHandler.getBinding().leftIcon;
		Intrinsics.checkNotNullExpressionValue(view, "searchBackButton");
		// 8 is View.GONE, so the back button also stops taking layout space.
		view.setVisibility(8);
	}

	public final void focusSearch() {
		ViewsHandler viewsHandler = this.viewsHandler;
		((KeyboardViewManager) viewsHandler).bringViewsToFront();
		this.screenHandler.getBinding().overlayView.requestFocus();
	}

	/**
	 * Each call creates new views and replaces the container's children, so a repeated call drops
	 * the previous preview rather than stacking it.
	 */
	public final void setupContentPreview(ItemModel itemModel) {
		SearchLayout screenHandler = this.screenHandler;
		Context context = screenHandler.context;
		RecyclerView recyclerView = new RecyclerView(context, null);
		// The list wraps its content height; the empty state below takes a fixed height from
		// getExtraHeight().
		recyclerView.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
		recyclerView.setLayoutManager(screenHandler.createLayoutManager());
		Context context2 = recyclerView.getContext();
		Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
		recyclerView.addItemDecoration(new ThemeItemDecoration(context2, itemModel));
		recyclerView.setAdapter(screenHandler.createViewHolder(itemModel));
		// Both children start GONE, so nothing shows until showContentPreview or the empty-results
		// path makes one of them visible.
		recyclerView.setVisibility(8);
		screenHandler.contentPreviewList = recyclerView;
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setLayoutParams(
				new FrameLayout.LayoutParams(-1, screenHandler.getExtraHeight()));
		// Orientation 1 and gravity 17 are vertical and center, stacking the icon above the text
		// in the middle.
		linearLayout.setOrientation(1);
		linearLayout.setGravity(17);
		Context context3 = linearLayout.getContext();
		ImageView imageView = new ImageView(context3);
		imageView.setImageDrawable(screenHandler.styles.getIcon());
		imageView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
		Context context4 = linearLayout.getContext();
		TextView textView = new TextView(context4);
		// The alpha is halved with truncation; for example, an opaque alpha of 255 gives (int)
		// (255 * 50 * 0.01f) = (int) 127.5 = 127.
		int defaultColor = screenHandler.styles.getTextColor().getDefaultColor();
		// Text color at half of its alpha
		textView.setTextColor(ColorUtils.setAlphaComponent(defaultColor, (int) (Color.alpha(defaultColor) * 50 * 0.01f)));
		textView.setText(2131952097);
		// Unit 1 is COMPLEX_UNIT_DIP, so the size scales with screen density.
		textView.setTextSize(1, 16.0f);
		ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(-2, -2);
		// A 6 dp gap, converted to pixels, separates the text from the icon above it.
		marginLayoutParams.topMargin = ImageUrlUtils.dpToPx(6);
		textView.setLayoutParams(marginLayoutParams);
		linearLayout.addView(imageView);
		linearLayout.addView(textView);
		linearLayout.setVisibility(8);
		screenHandler.emptyContentPreview = linearLayout;
		ViewGroup contentContainer = (FrameLayout) screenHandler.container.getValue();
		// Clearing first keeps the container holding exactly the list and the empty state, in that
		// order.
		contentContainer.removeAllViews();
		RecyclerView recyclerView2 = screenHandler.contentPreviewList;
		if (recyclerView2 != null) {
			contentContainer.addView(recyclerView2);
			LinearLayout linearLayout2 = screenHandler.emptyContentPreview;
			if (linearLayout2 != null) {
				contentContainer.addView(linearLayout2);
				return;
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("emptyContentPreview");
				throw null;
			}
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("contentPreviewList");
			throw null;
		}
	}

	/**
	 * Puts the container above the toolbar, then shows the list and hides the empty state;
	 * SearchResultsUpdate swaps the two visibilities for empty results.
	 */
	public final void showContentPreview() {
		SearchLayout screenHandler = this.screenHandler;
		ViewsHandler viewsHandler = screenHandler.viewsHandler;
		FrameLayout content = (FrameLayout) screenHandler.container.getValue();
		KeyboardViewManager keyboardViewManager = (KeyboardViewManager) viewsHandler;
		keyboardViewManager.showViewAboveToolbar(content, true);
		RecyclerView recyclerView = screenHandler.contentPreviewList;
		if (recyclerView != null) {
			recyclerView.setVisibility(0);
			LinearLayout linearLayout = screenHandler.emptyContentPreview;
			if (linearLayout != null) {
				linearLayout.setVisibility(8);
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("emptyContentPreview");
				throw null;
			}
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("contentPreviewList");
			throw null;
		}
	}

	public final void showVibesView() {
		View vibes = this.screenHandler.getBinding().expandableList;
		Intrinsics.checkNotNullExpressionValue(vibes, "vibes");
		// 0 is View.VISIBLE.
		vibes.setVisibility(0);
	}

	public final void updateItems(List list) {
		Intrinsics.checkNotNullParameter(list, "items");
		// On the main thread the items are applied at once; from any other thread the update is
		// posted to the main looper and runs later, because views may only be changed on the main
		// thread.
		if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
			this.screenHandler.onItemsChanged(list);
		} else {
			new Handler(Looper.getMainLooper()).post(() -> this.screenHandler.onItemsChanged(list));
		}
	}
}
