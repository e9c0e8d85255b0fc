package com.qualeren.keyboard.inputmethod.latin.settings;

import android.view.inputmethod.InputMethodSubtype;

/** A language in the settings' language list: its subtype and whether it is ticked. */
public final class SettingsSubtype {
    public final InputMethodSubtype subtype;
    public boolean checked;

    public SettingsSubtype(InputMethodSubtype subtype) {
        this.subtype = subtype;
    }
}
