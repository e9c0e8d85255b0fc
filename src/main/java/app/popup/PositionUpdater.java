/*
 * Holds the arguments for PopupLayout.positionAnchor until the view it is registered on next
 * changes layout, so that the text view's width and height have been measured when it runs.
 */
package app.popup;

import android.graphics.Rect;
import android.view.View;

// Positions the text view once the layout pass has finished, then stops listening.
public final class PositionUpdater implements View.OnLayoutChangeListener {
	public final PopupLayout popup;
	public final Rect anchorRect;
	public final LineHeightTextView textView;
	public final ViewBounds bounds;
	public final int edgePadding;

	public PositionUpdater(PopupLayout popup, Rect anchorRect, LineHeightTextView textView, ViewBounds bounds, int edgePadding) {
		this.popup = popup;
		this.anchorRect = anchorRect;
		this.textView = textView;
		this.bounds = bounds;
		this.edgePadding = edgePadding;
	}

	@Override
	public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// Removes itself first, so it runs once per registration.
		view.removeOnLayoutChangeListener(this);
		PopupLayout.positionAnchor(popup, anchorRect, textView, bounds, edgePadding);
	}
}
