/*
 * Opens a full-screen list picker when an enabled picker setting row is clicked. It inflates the
 * dialog layout, looks up five required child views and wraps them in a PickerDialogBinding. It
 * then fills the picker from the item's values and current index and wires the cancel, backdrop
 * and submit handlers. The root goes to the keyboard's view manager last. Value changes go to a
 * PickerIndexListener holding the item data and the shared SettingPickerItem, and the submit
 * listener later runs that same item's submit action.
 */
package com.qualeren.keyboard.inputmethod.latin.settings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.keyboard.KeyboardBackground;


import com.qualeren.keyboard.utils.picker.MochaListPicker;

import kotlin.jvm.functions.Function1;

import app.keyboard.core.KeyboardViewManager;

import app.telemetry.helpers.SdkUtils;

import androidx.viewbinding.ViewBindings;

public final class PickerClickListener implements View.OnClickListener {
    public final SettingsView this$0;
    public final SettingItemData.PickerItemData settingItemData;
    public final SettingsView.SettingPickerItem set;

    public PickerClickListener(SettingsView settingsView, SettingItemData.PickerItemData settingItemData, SettingsView.SettingPickerItem settingPickerItem) {
        this.this$0 = settingsView;
        this.settingItemData = settingItemData;
        this.set = settingPickerItem;
    }

    @Override
    public final void onClick(View view) {
        int viewType = SettingItemData.Type.PICKER.ordinal();
        SettingsView this$0 = this.this$0;
        KeyboardBackground styles = this$0.styles;
        // Disabled rows ignore the click, so no dialog is built.
        if (!view.isEnabled()) {
            return;
        }
        View root = SdkUtils.getThemedLayoutInflater(this$0.context).inflate(2131558526, null, false);
        RelativeLayout rootLayout = (RelativeLayout) root;
        // missingId always names the view currently being looked up, so when a lookup returns null
        // the exception reports that view's resource name.
        int missingId = 2131362158;
        ConstraintLayout pickerWrapper = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131362158);
        // Each lookup runs only if the previous view was found. The first null falls through to
        // the throw at the end, with missingId still set to that view.
        if (pickerWrapper != null) {
            missingId = 2131362360;
            TextView cancelView = (TextView) ViewBindings.findChildViewById(root, 2131362360);
            if (cancelView != null) {
                missingId = 2131362431;
                MochaListPicker picker = (MochaListPicker) ViewBindings.findChildViewById(root, 2131362431);
                if (picker != null) {
                    missingId = 2131362441;
                    TextView submitView = (TextView) ViewBindings.findChildViewById(root, 2131362441);
                    if (submitView != null) {
                        missingId = 2131362630;
                        TextView titleView = (TextView) ViewBindings.findChildViewById(root, 2131362630);
                        if (titleView != null) {
                            PickerDialogBinding dialogueBinding = new PickerDialogBinding(rootLayout, rootLayout, pickerWrapper, cancelView, picker, submitView, titleView);
                            picker.setSelectedTextColor(styles.getStyle().getAccentColor());
                            SettingItemData.PickerItemData settingItemData2 = settingItemData;
                            picker.setDisplayedValues(settingItemData2.values);
                            // The item's selectedIndex function receives the item itself and must
                            // return a Number, which becomes the picker's starting position.
                            picker.setValue(((Number) ((Function1) settingItemData2.selectedIndex).invoke(settingItemData2)).intValue());
                            SettingsView.SettingPickerItem pickerItem;
                            picker.setOnValueChangeListener(new PickerIndexListener(settingItemData2,
                                    pickerItem = this.set));
                            // Posted so the label is sized after layout, when the wrapper has a
                            // measured width.
                            pickerWrapper.post(new PickerWidthRunnable(dialogueBinding));
                            titleView.setText(settingItemData2.title);
                            PickerCancelAction cancel = new PickerCancelAction(pickerItem,
                                    this$0);
                            // The cancel label and a tap on the backdrop run the same cancel
                            // action, which is built around the shared picker item.
                            cancelView.setOnClickListener(new CancelClickListener(cancel, 0));
                            rootLayout.setOnClickListener(new CancelClickListener(cancel, 1));
                            submitView.setOnClickListener(new SettingClickListener(pickerItem, this$0));
                            submitView.setTextColor(styles.getStyle().getAccentColor());
                            ((KeyboardViewManager) this$0.viewsHandler).showFullScreenView(rootLayout);
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a required child view is missing. The inflated view is discarded and
        // the resource name goes into the message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
