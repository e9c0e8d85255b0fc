/*
 * Guards a preference switch: a toggle is kept only when the switch is enabled and the
 * preference's handler returns true. Otherwise the switch is flipped back to its previous state.
 */
package com.qualeren.keyboard.inputmethod.latin.settings;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import kotlin.jvm.functions.Function2;

public final class PrefCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SwitchCompat switchCompat;
    public final SettingItemData.SwitchItemPrefData prefData;

    public PrefCheckedChangeListener(SwitchCompat switchCompat, SettingItemData.SwitchItemPrefData switchItemPrefData) {
        this.switchCompat = switchCompat;
        this.prefData = switchItemPrefData;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int viewType = SettingItemData.Type.SWITCH_PREF.ordinal();
        SwitchCompat this_apply = this.switchCompat;
        // A disabled switch skips the handler entirely and falls through to the revert.
        if (this_apply.isEnabled()) {
            SettingItemData.SwitchItemPrefData prefData = this.prefData;
            // The change is kept only when the handler accepts it
            if ((Boolean) ((Function2) prefData.onCheckedChange).invoke(prefData, isChecked)) {
                return;
            }
        }
        // setChecked fires this listener again with the opposite state. That second pass goes
        // through the same enabled-and-handler check.
        this_apply.setChecked(!isChecked);
    }
}
