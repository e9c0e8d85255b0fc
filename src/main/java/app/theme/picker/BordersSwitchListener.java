package app.theme.picker;

import android.widget.CompoundButton;

import app.analytics.ScreenEvent;
import app.tracking.AnalyticsEvent;
import reporting.ButtonEvents;

/**
 * The detail view's borders switch (the merged CheckedChangeHandler's kind 0): the choice is
 * tracked, stored on the presenter, and the preview and the apply button follow it.
 */
public final class BordersSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final ThemeView view;

    public BordersSwitchListener(ThemeView view) {
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        ThemePresenter presenter = view.presenter;
        if (presenter.trackingEnabled) {
            ScreenEvent screen = presenter.buildEventParams();
            AnalyticsEvent event = ButtonEvents.buttonTappedEvent(checked ? "show_borders" : "hide_borders", screen);
            presenter.analytics.dispatch(event, false);
        }
        ThemeView shown = presenter.view;
        if (shown != null) {
            presenter.setBordersVisible(checked);
            shown.setPreviewImage(presenter.getPreviewDrawable());
            presenter.updateApplyButton();
        }
    }
}
