/*
 * Reacts to checked-state changes, with kind deciding what target is and how it reacts. Kind 0
 * drives the keyboard's ThemeView through its ThemePresenter, kind 1 relays the event for a Chip,
 * and any other kind drives the ThemePickerFragment's presenter. Both theme paths first log a
 * show_borders or hide_borders tap when tracking is on, then store the new border choice, line up
 * the switch and preview with it and refresh the apply state. When the view or fragment is gone,
 * only the logging happens.
 */
package app.theme.picker;

import app.adapter.ThemePickerBinding;
import app.analytics.AnalyticsTracker;
import app.keyboard.theme.KeyboardThemeResources;
import app.keyboard.theme.ThemeReference;
import app.themepicker.ThemePickerFragment;

import presenters.ThemePickerPresenter;

import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.chip.Chip;
import com.qualeren.sdk.events.internal.track.TrackingUtils;

import kotlin.jvm.internal.Intrinsics;

import tracking.Analytics;
import tracking.AnalyticsEvent;
import tracking.ScreenEvent;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 means target is a ThemeView, 1 a Chip, anything else a ThemePickerFragment; a mismatch
     * surfaces as ClassCastException on the first toggle.
     */
    public final int kind;
    public final Object target;

    public CheckedChangeHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        switch(kind) {
            case 0:
                ThemeView themeView = (ThemeView) this.target;
                ThemePresenter presenter = themeView.presenter;

                boolean trackingEnabled = presenter.trackingEnabled;
                if (trackingEnabled) {
                    Analytics analytics = presenter.analytics;
                    String eventName = checked ? "show_borders" : "hide_borders";
                    // Throws UninitializedPropertyAccessException if the presenter has no theme
                    // yet, so this path assumes applyTheme already ran.
                    ScreenEvent euid = presenter.buildEventParams();
                    AnalyticsEvent event = TrackingUtils.createButtonTappedEvent(eventName,euid,null,null,12);
                    ((AnalyticsTracker) analytics).dispatch(event, false);
                }

                // ThemeView.unbind sets presenter.view to null, so a toggle arriving after the
                // view closed is logged but changes nothing.
                ThemeView shownView = presenter.view;
                if (shownView != null) {
                    // Borders are stored first because getPreviewDrawable and updateApplyButton
                    // both read bordersEnabled; with the order swapped the preview and button
                    // would reflect the previous setting.
                    presenter.setBordersVisible(checked);
                    Drawable drawable = presenter.getPreviewDrawable();
                    shownView.setPreviewImage(drawable);
                    presenter.updateApplyButton();
                }
                return;

            case 1:
                Chip chip = (Chip) this.target;
                // The same button and state are passed on only when the chip holds a listener in
                // this field.
                CompoundButton.OnCheckedChangeListener listener = chip.v;
                if (listener != null) {
                    listener.onCheckedChanged(button, checked);
                }
                return;

            default:
                ThemePickerFragment picker = (ThemePickerFragment) this.target;
                ThemePickerPresenter presenter2 = picker.getPresenter();

                boolean presenterTrackingEnabled = presenter2.trackingEnabled;
                if (presenterTrackingEnabled) {
                    Analytics analytics = (Analytics) presenter2.analytics;
                    String eventName = checked ? "show_borders" : "hide_borders";
                    String screenName = ScreenEvent.THEME_DETAILS.name;
                    String themeId = (String) presenter2.themeId;
                    // An unset themeId throws here, so tracking a toggle on this path requires the
                    // presenter's theme id to be set; the throw null after it never runs.
                    if (themeId == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("themeId");
                        throw null;
                    }
                    ScreenEvent euid2 = new ScreenEvent(screenName, themeId);
                    AnalyticsEvent event = TrackingUtils.createButtonTappedEvent(eventName,euid2,null,null,12);
                    ((AnalyticsTracker) analytics).dispatch(event, false);
                }

                ThemePickerFragment fragment = (ThemePickerFragment) presenter2.fragment;
                if (fragment != null) {
                    // The switch is written only when its state differs from the stored value; a
                    // toggle coming from the switch itself already matches, so setChecked does not
                    // fire this listener again, and jumpDrawablesToCurrentState skips the toggle
                    // animation.
                    fragment.borderSwitched = checked;
                    ThemePickerBinding switchBinding = fragment.binding;
                    if (switchBinding != null) {
                        SwitchCompat bordersSwitch = (SwitchCompat) switchBinding.bordersSwitch;
                        boolean isChecked = bordersSwitch.isChecked();
                        boolean borderSwitched = fragment.borderSwitched;
                        if (isChecked != borderSwitched) {
                            bordersSwitch.setChecked(borderSwitched);
                            bordersSwitch.jumpDrawablesToCurrentState();
                        }
                    }
                    // The new value is kept on the presenter and read back boxed, so the bordered
                    // preview is chosen exactly when checked is true.
                    Boolean presenterBorderChecked = (Boolean) (presenter2.borderChecked = checked);
                    ThemeReference selectedTheme = (ThemeReference) presenter2.selectedTheme;
                    Drawable drawable = null;
                    // With no selected theme the drawable stays null and the preview image is left
                    // as it was.
                    if (selectedTheme != null) {
                        KeyboardThemeResources resources = selectedTheme.resources;
                        if (Intrinsics.areEqual(presenterBorderChecked, Boolean.TRUE)) {
                            drawable = resources.getPreviewBordered();
                        } else {
                            drawable = resources.getPreview();
                        }
                    }

                    if (drawable != null) {
                        ThemePickerBinding previewBinding = fragment.binding;
                        if (previewBinding != null) {
                            ((ImageView) previewBinding.preview).setImageDrawable(drawable);
                        }
                    }

                    // Runs after the preview update, and also when no theme is selected.
                    presenter2.refreshState();
                }
        }
    }
}
