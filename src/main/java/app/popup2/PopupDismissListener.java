/*
 * Dismiss listener that, when its popup window closes, runs release on the PopupController it was
 * built with.
 */
package app.popup2;

import android.widget.PopupWindow;

import kotlin.jvm.internal.Intrinsics;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final PopupController popupController;

    public PopupDismissListener(PopupController popupController) {
        this.popupController = popupController;
    }

    @Override
    public final void onDismiss() {
        PopupController controller = popupController;

        // The controller is checked for null before release is called; a null controller throws
        // here.
        Intrinsics.checkNotNullParameter(controller, "this$0");
        controller.release();
    }
}
