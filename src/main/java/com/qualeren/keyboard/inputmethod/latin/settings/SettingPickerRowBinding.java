package com.qualeren.keyboard.inputmethod.latin.settings;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A picker row of the settings list (layout setting_picker_item), under the names the settings
 * view reads: value is the row, holder its title and helper the chosen entry.
 */
public final class SettingPickerRowBinding {
    public final ConstraintLayout value;
    public final TextView holder;
    public final TextView helper;

    public SettingPickerRowBinding(ConstraintLayout value, TextView holder, TextView helper) {
        this.value = value;
        this.holder = holder;
        this.helper = helper;
    }
}
