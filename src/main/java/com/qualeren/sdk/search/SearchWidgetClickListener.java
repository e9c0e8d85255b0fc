/*
 * Routes clicks on a MochaPrivateSearchWidget by type: 0 closes the feedback popup, 1 opens it,
 * and any other value reports that personalised search was turned on. Open and close first notify
 * the widget's callback, then run its shared animator between two heights. A
 * SearchFeedbackAnimationListener of the matching type does the showing and hiding.
 */
package com.qualeren.sdk.search;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import mb.Intrinsics;

public final class SearchWidgetClickListener implements View.OnClickListener {
    public final int type;
    public final MochaPrivateSearchWidget widget;

    public SearchWidgetClickListener(MochaPrivateSearchWidget mochaPrivateSearchWidget, int i) {
        this.type = i;
        this.widget = mochaPrivateSearchWidget;
    }

    @Override
    public final void onClick(View view) {
        MochaPrivateSearchWidget mochaPrivateSearchWidget = this.widget;
        switch (this.type) {
            case 0:
                int i = MochaPrivateSearchWidget.INITIAL_STATE;
                mochaPrivateSearchWidget.onFeedbackClosed.invoke();
                ValueAnimator valueAnimator = mochaPrivateSearchWidget.animator;
                // Animates from the full size down to 0.
                valueAnimator.setIntValues(mochaPrivateSearchWidget.dimensionSize, 0);
                // The animator is shared, so old listeners are removed first. Otherwise a listener
                // left from a previous close would also hide the popup after an open.
                valueAnimator.removeAllListeners();
                valueAnimator.addListener(new SearchFeedbackAnimationListener(mochaPrivateSearchWidget, 0));
                valueAnimator.start();
                return;
            case 1:
                int i2 = MochaPrivateSearchWidget.INITIAL_STATE;
                mochaPrivateSearchWidget.onFeedbackOpened.invoke();
                ValueAnimator valueAnimator2 = mochaPrivateSearchWidget.animator;
                // Starts from the popup's current height, so an open that interrupts a close
                // continues from where the popup is, not from zero.
                valueAnimator2.setIntValues(((ConstraintLayout) mochaPrivateSearchWidget.binding.feedbackPopup).getHeight(), mochaPrivateSearchWidget.dimensionSize);
                valueAnimator2.removeAllListeners();
                valueAnimator2.addListener(new SearchFeedbackAnimationListener(mochaPrivateSearchWidget, 1));
                valueAnimator2.start();
                return;
            default:
                int i3 = MochaPrivateSearchWidget.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(mochaPrivateSearchWidget, "this$0");
                mochaPrivateSearchWidget.onPersonalisedSearchTurnedOn.invoke();
                return;
        }
    }
}
