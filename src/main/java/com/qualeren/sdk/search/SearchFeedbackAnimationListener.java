/*
 * Applies the visible effects of opening or closing the feedback popup on a
 * MochaPrivateSearchWidget, chosen by type. Type 0 acts when the animation ends: it hides the
 * popup and restores the search icon. Any other type acts when the animation starts: it shows the
 * popup and dims and disables the icon. SearchWidgetClickListener pairs type 0 with the closing
 * animation and type 1 with the opening one.
 */
package com.qualeren.sdk.search;

import android.animation.Animator;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import mb.Intrinsics;

public final class SearchFeedbackAnimationListener implements Animator.AnimatorListener {
    /**
     * 0 means closing, and any other value means opening.
     */
    public final int type;
    public final MochaPrivateSearchWidget owner;

    public SearchFeedbackAnimationListener(MochaPrivateSearchWidget mochaPrivateSearchWidget, int i) {
        this.type = i;
        this.owner = mochaPrivateSearchWidget;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        int i = this.type;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.type) {
            case 0:
                MochaPrivateSearchWidget mochaPrivateSearchWidget = this.owner;
                ConstraintLayout mochaSearchFeedbackPopup = (ConstraintLayout) mochaPrivateSearchWidget.binding.feedbackPopup;
                Intrinsics.checkNotNullExpressionValue(mochaSearchFeedbackPopup, "mochaSearchFeedbackPopup");
                // 8 is View.GONE, so the closed popup takes no layout space.
                mochaSearchFeedbackPopup.setVisibility(8);
                ((ImageView) mochaPrivateSearchWidget.binding.searchIcon).setEnabled(true);
                ((ImageView) mochaPrivateSearchWidget.binding.searchIcon).setAlpha(1.0f);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        int i = this.type;
    }

    /**
     * Type 0 does nothing at start, so the popup stays visible while it collapses.
     */
    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.type) {
            case 0:
                return;
            default:
                MochaPrivateSearchWidget mochaPrivateSearchWidget = this.owner;
                ConstraintLayout mochaSearchFeedbackPopup = (ConstraintLayout) mochaPrivateSearchWidget.binding.feedbackPopup;
                Intrinsics.checkNotNullExpressionValue(mochaSearchFeedbackPopup, "mochaSearchFeedbackPopup");
                // 0 is View.VISIBLE, so the popup is shown before it grows. The icon stays blocked
                // at half opacity while feedback is open.
                mochaSearchFeedbackPopup.setVisibility(0);
                ((ImageView) mochaPrivateSearchWidget.binding.searchIcon).setEnabled(false);
                ((ImageView) mochaPrivateSearchWidget.binding.searchIcon).setAlpha(0.5f);
                return;
        }
    }
}
