/*
 * Layout listener used by PopupController.showPopup when the popup content has not been laid out
 * yet. On the first layout change it removes itself, centers the popup above the anchor with the
 * same math showPopup uses, and posts the size callback.
 */
package app.popup2;

import android.view.View;
import android.widget.PopupWindow;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.math.MathKt;

import views.SizeCallbackRunnable;

public final class PopupLayoutChangeListener implements View.OnLayoutChangeListener {

    public final View anchorView;
    public final PopupWindow popupWindow;
    public final int offsetY;
    public final Lambda callback;

    public PopupLayoutChangeListener(int offset, View anchor, PopupWindow popup, Function2 onLayout) {
        this.anchorView = anchor;
        this.popupWindow = popup;
        this.offsetY = offset;
        // The callback is stored as a Lambda and cast back to Function2 when posted, so onLayout
        // must be an instance of both types or this cast fails.
        this.callback = (Lambda) onLayout;
    }

    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {

        // Removing itself first makes the listener run only once per registration.
        view.removeOnLayoutChangeListener(this);
        int[] location = new int[2];

        this.anchorView.getLocationInWindow(location);

        float anchorX = location[0];
        float anchorWidth = this.anchorView.getWidth();
        float contentWidth = view.getWidth();

        // The center of the content is aligned with the center of the anchor. Example: anchorX
        // 100, anchorWidth 40 and content width 80 give 80.
        float screenX = (anchorX + (anchorWidth / 2.0f)) - (contentWidth / 2.0f);

        int intX = MathKt.roundToInt(screenX);
        int intY = location[1] - view.getHeight() - offsetY;
        int newWidth = view.getWidth();
        int newHeight = view.getHeight();

        popupWindow.update(intX, intY, newWidth, newHeight);

        view.post(new SizeCallbackRunnable(view, (Function2) this.callback));
    }
}
