/*
 * Runs on every global layout pass, with the mode picking one of two jobs. Mode 0 watches an
 * EditText's measured height and passes height changes after the first pass on to a
 * ScrollPositionAction. Other modes place two popup windows beside a toolbar button whenever the
 * button moves, showing them the first time and updating them afterward. The host, anchor and
 * callback are cast per mode, so each mode needs the matching types at construction.
 */
package app.chat2;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.PopupWindow;
import app.toolbar.ToolbarButtonsView;
import com.qualeren.sdk.internal.ImageUrlUtils;
import java.io.Serializable;
import popup.BrowserPopupBinding;

public final class PopupPositionListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int mode;
    public final Object host;
    public final View anchorView;
    public final Serializable callback;

    public PopupPositionListener(Object host, View anchorView, Serializable callback, int mode) {
        this.mode = mode;
        this.host = host;
        this.anchorView = anchorView;
        this.callback = callback;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.mode) {
            case 0:
                mb.v_2 selectionCtx = (mb.v_2) this.host;
                EditText editText = (EditText) this.anchorView;
                ScrollPositionAction action = (ScrollPositionAction) this.callback;
                // The first pass only records the height; a stored height of zero counts as
                // nothing recorded yet.
                if (selectionCtx.e == 0) {
                    selectionCtx.e = editText.getMeasuredHeight();
                } else if (editText.getMeasuredHeight() != selectionCtx.e) {
                    selectionCtx.e = editText.getMeasuredHeight();
                    // Only a change after that first record reaches the action, so the initial
                    // layout does not trigger it.
                    action.d();
                }
                return;
            default:
                BrowserPopupBinding binding = (BrowserPopupBinding) this.host;
                mb.x_2 ref = (mb.x_2) this.callback;
                mb.j.f(binding, "this$0");
                View anchorView = this.anchorView;
                mb.j.f(anchorView, "$buttonView");
                int[] loc = new int[2];
                anchorView.getLocationInWindow(loc);
                Point newPoint = new Point(loc[0], loc[1]);
                // Positioning happens only past this check on the anchor's newly read window
                // location, which is then stored for the next pass.
                if (!mb.j.a(ref.b, newPoint)) {
                    ref.b = newPoint;
                    ToolbarButtonsView toolbarView = (ToolbarButtonsView) binding.toolbarView;
                    Rect visibleRect = new Rect();
                    // The popups are placed only when the button is fully visible, its visible
                    // rect matching its whole width and height; a clipped or hidden button leaves
                    // them where they are.
                    if (anchorView.getGlobalVisibleRect(visibleRect) && visibleRect.width() == anchorView.getWidth() && visibleRect.height() == anchorView.getHeight()) {
                        PopupWindow firstPopup = (PopupWindow) binding.firstPopup;
                        View firstView = firstPopup != null ? firstPopup.getContentView() : null;
                        // A missing popup or content view counts as zero size in the maths below.
                        int firstWidth = firstView != null ? firstView.getMeasuredWidth() : 0;
                        int firstHeight = firstView != null ? firstView.getMeasuredHeight() : 0;
                        PopupWindow secondPopup = (PopupWindow) binding.secondPopup;
                        View secondView = secondPopup != null ? secondPopup.getContentView() : null;
                        int secondWidth = secondView != null ? secondView.getMeasuredWidth() : 0;
                        int secondHeight = secondView != null ? secondView.getMeasuredHeight() : 0;
                        // dp2 is the overlap, in pixels, between the two popups.
                        int dp2 = ImageUrlUtils.dpToPx(2);
                        int anchorWidth = anchorView.getWidth();
                        int anchorHeight = anchorView.getHeight();
                        int[] loc2 = new int[2];
                        anchorView.getLocationInWindow(loc2);
                        Point anchorPoint = new Point(loc2[0], loc2[1]);
                        int anchorX = anchorPoint.x;
                        float anchorCenterY = anchorPoint.y + (float) anchorHeight / 2.0F;
                        // Both popups are centred vertically on the button's middle, whatever
                        // their heights.
                        int firstY = ob.a_2.F(anchorCenterY - (float) firstHeight / 2.0F);
                        int secondY = ob.a_2.F(anchorCenterY - (float) secondHeight / 2.0F);
                        // Both popups go left of the button when they fit, otherwise to its right with the second one flipped.
                        int spaceLeft = anchorX - (firstWidth + secondWidth - dp2);
                        int finalFirstX;
                        int finalSecondX;
                        // Example: a button at x 300, popups 100 and 50 wide, dp2 of 4. spaceLeft
                        // is 300 - 146 = 154, so the first popup starts at 158 and the second at
                        // 250, ending flush with the button.
                        if (spaceLeft > 0) {
                            finalFirstX = spaceLeft + dp2;
                            finalSecondX = anchorX - secondWidth;
                        } else {
                            // Example: a button at x 20 that is 40 wide gives a negative
                            // spaceLeft. The second popup then starts at 60, the button's right
                            // edge, and the first at 50 + 60 - 4 = 106.
                            finalSecondX = anchorX + anchorWidth;
                            finalFirstX = secondWidth + finalSecondX - dp2;
                            PopupWindow secondPopupFlip = (PopupWindow) binding.secondPopup;
                            View secondFlipView = secondPopupFlip != null ? secondPopupFlip.getContentView() : null;
                            if (secondFlipView != null) {
                                // The rotation is set on this path only; the left-side path leaves
                                // the content view's rotation as it is.
                                secondFlipView.setRotation(180.0F);
                            }
                        }
                        PopupWindow firstPopupFinal = (PopupWindow) binding.firstPopup;
                        if (firstPopupFinal != null) {
                            // A popup already showing is moved with update; otherwise it is shown
                            // for the first time over the toolbar view with no gravity, so x and y
                            // are taken as window coordinates.
                            if (firstPopupFinal.isShowing()) {
                                firstPopupFinal.update(finalFirstX, firstY, -2, -2);
                            } else {
                                firstPopupFinal.showAtLocation(toolbarView, 0, finalFirstX, firstY);
                            }
                        }
                        PopupWindow secondPopupFinal = (PopupWindow) binding.secondPopup;
                        if (secondPopupFinal != null) {
                            if (secondPopupFinal.isShowing()) {
                                secondPopupFinal.update(finalSecondX, secondY, -2, -2);
                            } else {
                                secondPopupFinal.showAtLocation(toolbarView, 0, finalSecondX, secondY);
                            }
                        }
                    }
                }
                return;
        }
    }
}
