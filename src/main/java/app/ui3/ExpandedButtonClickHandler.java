package app.ui3;

import android.view.View;

import app.analytics.ScreenEvent;
import app.keyboard.core.ButtonBase;
import reporting.ButtonEvents;
import reporting.KeyboardAnalyticsReporter;

/**
 * A tap on a button of the expanded-buttons grid (the expand-button case of the merged
 * ClickHandler): the tap is tracked, the toolbar's exit is reported and the button's action runs.
 */
public final class ExpandedButtonClickHandler implements View.OnClickListener {
    public final ButtonBase button;
    public final ExpandButtonController controller;

    public ExpandedButtonClickHandler(int caseId, ButtonBase button, ExpandButtonController controller) {
        this.button = button;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        String title = button.title;
        // A button without a title sends no tap event, but its exit tracking and action still run.
        if (title != null) {
            controller.analytics.dispatch(ButtonEvents.buttonTappedEvent(title, ScreenEvent.EXPANDED_BUTTONS, button.subtitle), false);
        }
        ((KeyboardAnalyticsReporter) controller.keyboardAnalytics).onToolbarButtonExit(button);
        button.onAction();
    }
}
