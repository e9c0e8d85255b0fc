/*
 * Coroutine step that, given a PopupPositionInfo, gives the main popup's content a rounded
 * background in the theme divider color and then makes both popups' content visible. The top
 * corners are always rounded by 8dp. Each bottom corner is rounded unless the anchor is within 8dp
 * of the grid edge on that side. All work is done in one step, with no suspension point.
 */
package app.popup2;

import kotlin.Unit;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.PopupWindow;

import com.qualeren.sdk.internal.ImageUrlUtils;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ResultKt;

public final class PopupStyleContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final PopupController popup;

    public PopupStyleContinuation(PopupController popup, Continuation completion) {
        super(2, completion);
        this.popup = popup;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        PopupStyleContinuation cont = new PopupStyleContinuation(this.popup, completion);
        cont.value = value;
        return cont;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // value is set by create from the first argument of invoke.
        PopupPositionInfo info = (PopupPositionInfo) this.value;

        PopupController popupController = this.popup;
        popupController.getClass();

        // a bottom corner is squared off when the anchor lies within 8dp of that grid edge
        int dp8 = ImageUrlUtils.dpToPx(8);
        // Example: with 8dp = 16px, anchorX 20 and gridX 10 give 10 < 16, so the bottom-left
        // corner is squared off.
        boolean isLeftCut = (info.anchorX - info.gridX) < dp8;
        // Example: with a grid of 10 + 500 = 510 and an anchor ending at 20 + 100 = 120, the gap
        // is 390, which is not below 16, so the bottom-right corner keeps its 8dp radius.
        boolean isRightCut = ((info.gridWidth + info.gridX) - (info.anchorWidth + info.anchorX)) < dp8;

        View contentView = null;

        PopupWindow mainPopup = popupController.mainPopup;
        if (mainPopup != null) {
            contentView = mainPopup.getContentView();
        }

        if (contentView != null) {
            int bottomLeftRadius = isLeftCut ? 0 : dp8;
            int bottomRightRadius = isRightCut ? 0 : dp8;

            GradientDrawable drawable = new GradientDrawable();
            float radiusDp8F = (float) dp8;
            float bottomRightF = (float) bottomRightRadius;
            float bottomLeftF = (float) bottomLeftRadius;

            // GradientDrawable reads the radii as x,y pairs for top-left, top-right, bottom-right
            // and bottom-left, so the bottom-right pair comes before the bottom-left pair.
            float[] cornerRadii = {radiusDp8F, radiusDp8F, radiusDp8F, radiusDp8F, bottomRightF, bottomRightF, bottomLeftF, bottomLeftF};
            drawable.setCornerRadii(cornerRadii);

            drawable.setColor(popupController.getBackgroundColor());

            // The mutated drawable is the one installed as the background, not the original.
            Drawable mutableBackground = drawable.mutate();
            Intrinsics.checkNotNullExpressionValue(mutableBackground, "mutate(...)");

            contentView.setBackground(mutableBackground);
        }

        View mainContentView = null;
        mainPopup = popupController.mainPopup;
        if (mainPopup != null) {
            mainContentView = mainPopup.getContentView();
        }
        if (mainContentView != null) {
            // Content is shown only after its background has been set, so it does not first appear
            // with the old shape.
            mainContentView.setVisibility(View.VISIBLE);
        }

        View secondaryContentView = null;
        PopupWindow secondaryPopup = popupController.secondaryPopup;
        if (secondaryPopup != null) {
            secondaryContentView = secondaryPopup.getContentView();
        }
        if (secondaryContentView != null) {
            secondaryContentView.setVisibility(View.VISIBLE);
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a fresh instance holding the info and runs its body at once, returning
        // Unit without suspending.
        PopupStyleContinuation cont = (PopupStyleContinuation) create((PopupPositionInfo) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        cont.invokeSuspend(unit);
        return unit;
    }
}
