package com.qualeren.keyboard.inputmethod.latin.settings;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualeren.keyboard.utils.picker.MochaListPicker;

/**
 * The full-screen picker of a picker row (layout setting_picker_dialog): container holds the
 * picker with its cancel and submit buttons, label is the title, as wide as the container.
 */
public final class PickerDialogBinding {
    public final RelativeLayout root;
    public final RelativeLayout background;
    public final ConstraintLayout container;
    public final TextView cancel;
    public final MochaListPicker picker;
    public final TextView submit;
    public final TextView label;

    public PickerDialogBinding(RelativeLayout root, RelativeLayout background, ConstraintLayout container, TextView cancel,
            MochaListPicker picker, TextView submit, TextView label) {
        this.root = root;
        this.background = background;
        this.container = container;
        this.cancel = cancel;
        this.picker = picker;
        this.submit = submit;
        this.label = label;
    }
}
