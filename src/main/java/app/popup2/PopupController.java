/*
 * Holds the shared state for a pair of popup windows: a main and a secondary PopupWindow slot, a
 * main-thread coroutine scope, a lifecycle owner and a state flow of anchor and grid bounds.
 * showPopup centers a popup's content above an anchor view, either at once or after its next
 * layout, and then reports the content size to a callback. release tears everything down in a
 * fixed order and resets the position state to all zeros. PopupDismissListener calls release when
 * a popup is dismissed.
 */
package app.popup2;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.Lifecycle;

import app.emoji.LifecycleOwnerHolder;
import app.keyboard.style.KeyboardStyles;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.math.MathKt;

import androidx.core.view.ViewCompat;

import views.SizeCallbackRunnable;


public final class PopupController {

    public final Context context;
    public final KeyboardStyles repository;
    public final int arrowSize;
    public final CoroutineScope scope;
    /**
     * Holds a PopupPositionInfo; PopupLambda writes the anchor and grid halves into it separately,
     * and release sets it back to all zeros.
     */
    public final MutableStateFlow positionState;
    public final LifecycleOwnerHolder lifecycleOwner;
    /**
     * Both popup slots may be null, and every use in this document checks for null before touching
     * them.
     */
    public PopupWindow mainPopup;
    public PopupWindow secondaryPopup;

    public PopupController(KeyboardStyles repository, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(repository, "repo");
        this.context = context;
        this.repository = repository;

        // The pixel size of a dimension resource is read once; PopupLambda reads the same resource
        // again and converts it to dp for drawing.
        this.arrowSize = context.getResources().getDimensionPixelSize(2131165965);
        CoroutineScope scope = CoroutineScopeKt.MainScope();

        this.scope = scope;
        this.positionState = StateFlowKt.MutableStateFlow(
                new PopupPositionInfo(0, 0, 0, 0)
        );

        this.lifecycleOwner = new LifecycleOwnerHolder();
    }


    /**
     * The y position is measured from the top of the anchor, so the popup sits above the anchor by
     * its own height plus offset pixels.
     */
    public static void showPopup(int offset, View anchorView, PopupWindow popup, Function2 onLayout) {
        View view = popup.getContentView();
        Intrinsics.checkNotNullExpressionValue(view, "getContentView(...)");

        // Positioning needs real content sizes, so it runs now only when the view has been laid
        // out and has no layout request pending; otherwise it waits for the next layout.
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested()) {
            int[] location = new int[2];
            anchorView.getLocationInWindow(location);

            float anchorX = location[0];
            float anchorWidth = anchorView.getWidth();
            float viewWidth = view.getWidth();

            // The content is centered horizontally on the anchor. Example: anchor at x=100 with
            // width 40 and content width 80 gives 100 + 20 - 40 = 80.
            float newX = (anchorX + (anchorWidth / 2.0f)) - (viewWidth / 2.0f);

            int intNewX = MathKt.roundToInt(newX);
            // Example: anchor top at y=500, content height 60 and offset 10 give 500 - 60 - 10 =
            // 430.
            int intNewY = location[1] - view.getHeight() - offset;
            int width = view.getWidth();
            int height = view.getHeight();

            popup.update(intNewX, intNewY, width, height);

            // onLayout is handed to SizeCallbackRunnable through view.post, so it runs on a later
            // pass of the view's message queue, not inside this call.
            view.post(new SizeCallbackRunnable(view, onLayout));
        } else {
            // The listener repeats the same position math once, after the next layout.
            view.addOnLayoutChangeListener(new PopupLayoutChangeListener(offset, anchorView, popup, onLayout));
        }

        // showAtLocation is called on both branches, with gravity 0 and a 0,0 offset.
        popup.showAtLocation(anchorView, 0, 0, 0);
    }

    /**
     * The content views are emptied, then detached, then the windows are dismissed; after that the
     * lifecycle is ended, running coroutines are cancelled and the position state is reset. It can
     * be called with either popup slot null.
     */
    public final void release() {
        PopupWindow popupWindow;

        View mainContentView = null;
        popupWindow = this.mainPopup;
        if (popupWindow != null) {
            mainContentView = popupWindow.getContentView();
        }

        ViewGroup contentViewGroup = null;
        if (mainContentView instanceof ViewGroup) {
            contentViewGroup = (ViewGroup) mainContentView;
        }
        if (contentViewGroup != null) {
            contentViewGroup.removeAllViews();
        }

        View secondaryContentView = null;
        popupWindow = this.secondaryPopup;
        if (popupWindow != null) {
            secondaryContentView = popupWindow.getContentView();
        }

        ViewGroup secondaryContentViewGroup = null;
        if (secondaryContentView instanceof ViewGroup) {
            secondaryContentViewGroup = (ViewGroup) secondaryContentView;
        }

        if (secondaryContentViewGroup != null) {
            secondaryContentViewGroup.removeAllViews();
        }

        // Each window's content view is cleared only after its children have been removed above.
        popupWindow = this.mainPopup;
        if (popupWindow != null) {
            popupWindow.setContentView(null);
        }

        popupWindow = this.secondaryPopup;
        if (popupWindow != null) {
            popupWindow.setContentView(null);
        }

        // Dismissing runs any dismiss listener set on the window; PopupDismissListener calls
        // release itself.
        popupWindow = this.mainPopup;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        popupWindow = this.secondaryPopup;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }


        LifecycleOwnerHolder holder = this.lifecycleOwner;
        LifecycleRegistry registry = holder.lifecycleRegistry;
        // ON_DESTROY is sent only from the CREATED state; in any other state the lifecycle is left
        // as it is.
        if (registry.getCurrentState() == Lifecycle.State.CREATED) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }

        CoroutineScope scope = this.scope;
        // Only the scope's child jobs are cancelled. The scope itself stays usable, so later
        // launches on it still work.
        JobKt.cancelChildren(scope.getCoroutineContext(), null);

        // Zeros match the constructor's initial value, so a later show starts from the same empty
        // bounds.
        PopupPositionInfo initialInfo = new PopupPositionInfo(0, 0, 0, 0);
        MutableStateFlow subject = this.positionState;
        subject.getClass();
        subject.setValue(initialInfo);
    }

    /**
     * The divider color of the current theme is used as the popup background and as the arrow
     * color.
     */
    public final int getBackgroundColor() {
        return this.repository.getTheme().getDividerColor();
    }
}
