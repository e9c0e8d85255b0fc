/*
 * Handles checked changes in one of two ways, chosen by a type code fixed at construction. With 0
 * it passes the new state to a consent switch item's callback. With any other value it treats the
 * data as a CheckBoxSetting, then sets and persists the state.
 */
package com.qualeren.keyboard.inputmethod.latin.settings;

import android.widget.CompoundButton;

import kotlin.jvm.functions.Function1;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int $type;
    public final Object data;

    public CheckedChangeListener(Object data, int type) {
        this.$type = type;
        this.data = data;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int type = this.$type;
        Object data = this.data;
        switch (type) {
            case 0:
                {
                    // The data object must match the type code: type 0 needs a
                    // SwitchItemConsentData, and the default branch needs a CheckBoxSetting, or
                    // the cast throws ClassCastException.
                    SettingItemData.SwitchItemConsentData this_apply = (SettingItemData.SwitchItemConsentData) data;
                    int viewType = SettingItemData.Type.SWITCH_CONSENT.ordinal();
                    ((Function1) this_apply.onCheckedChange).invoke(isChecked);
                    return;
                }
            default:
                {
                    CheckBoxSetting checkBoxSetting = (CheckBoxSetting) data;
                    // The setting's state is updated before it is persisted, so both hold the same
                    // value.
                    checkBoxSetting.setChecked(isChecked);
                    checkBoxSetting.persistChecked(isChecked);
                    return;
                }
        }
    }
}
