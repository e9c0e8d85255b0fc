package com.qualeren.keyboard.inputmethod.latin.settings;

import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * An input row of the settings list (layout setting_input_item): its title and the field that
 * takes the keyboard's typing while it has the focus (input, also named inputField).
 */
public final class SettingInputRowBinding {
    public final ConstraintLayout root;
    public final EditText input;
    public final EditText inputField;
    public final TextView title;

    public SettingInputRowBinding(ConstraintLayout root, EditText input, TextView title) {
        this.root = root;
        this.input = input;
        this.inputField = input;
        this.title = title;
    }
}
