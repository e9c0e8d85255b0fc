/*
 * Owns the popup windows used for policy prompts and the shared state that tracks them. showPopup
 * builds and shows one popup anchored to the bottom of a view's window. dismissPopups closes
 * whichever tracked popups are open and clears them from PopupState.
 */
package consent;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import util.ContextHelper;

public final class PopupController {
    public static final Object Companion = new Object();
    public static volatile ContextHelper sharedCache;
    public final ContextHelper contextHelper;
    public final PopupState popupState;

    /**
     * Each controller starts with an empty state: no popups are tracked and no accept action is
     * set.
     */
    public PopupController(Context context) {
        this.contextHelper = new ContextHelper(context);
        PopupState state = new PopupState();
        state.updatePopup = null;
        state.consentPopup = null;
        state.onAcceptClick = null;
        this.popupState = state;
    }

    /**
     * Call this after the anchor has been laid out, because before layout getHeight returns 0.
     */
    public static PopupWindow showPopup(Context context, ViewGroup content, View anchor) {
        // For example, an anchor 300 px tall plus a 200 px dimen value gives a popup 500 px tall.
        int height = anchor.getHeight() + context.getResources().getDimensionPixelSize(R.dimen.popup_window_height);
        PopupWindow popup = new PopupWindow(content, -1, height);
        // The popup is made focusable and touchable outside, with a transparent background
        // drawable, so a touch outside it can dismiss it.
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        // The popup is placed at the bottom of the anchor's window, raised by the given y offset
        // in pixels.
        popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 108);
        return popup;
    }

    /**
     * A second call does nothing, because both fields are already null. The onAcceptClick field is
     * left unchanged.
     */
    public final void dismissPopups() {
        PopupWindow popup = this.popupState.updatePopup;
        if (popup != null) {
            popup.dismiss();
        }

        // The field is cleared even when it was already null, so the state never keeps a reference
        // to a dismissed window.
        this.popupState.updatePopup = null;
        popup = this.popupState.consentPopup;
        if (popup != null) {
            popup.dismiss();
        }

        this.popupState.consentPopup = null;
    }
}
