/*
 * Handles row clicks for three switch row kinds, chosen by a type code. Consent rows (0) and
 * preference rows (any other code) flip the switch with setChecked, which fires the switch's
 * checked-change listener. Language rows (1) call performClick on the switch, so any click
 * listener on the switch runs as well.
 */
package com.qualeren.keyboard.inputmethod.latin.settings;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;


import kotlin.jvm.internal.Intrinsics;

public final class SwitchClickListener implements View.OnClickListener {
    public final int clickType;
    public final SettingSwitchRowBinding consentBinding;

    public SwitchClickListener(SettingSwitchRowBinding databaseAccessor, int i) {
        clickType = i;
        consentBinding = databaseAccessor;
    }

    @Override
    public final void onClick(View view) {
        int clickType = this.clickType;
        SettingSwitchRowBinding databaseAccessor = this.consentBinding;
        switch (clickType) {
            case 0:
                {
                    int viewType = SettingItemData.Type.SWITCH_CONSENT.ordinal();
                    Intrinsics.checkNotNullParameter(databaseAccessor, "$this_apply");
                    SwitchCompat switchCompat = (SwitchCompat) databaseAccessor.switchView;
                    // Flipping with setChecked fires the checked-change listener but not the
                    // switch's click listener.
                    switchCompat.setChecked(!switchCompat.isChecked());
                    return;
                }
            case 1:
                {
                    int viewType = SettingItemData.Type.SWITCH_LANG.ordinal();
                    Intrinsics.checkNotNullParameter(databaseAccessor, "$this_apply");
                    ((SwitchCompat) databaseAccessor.switchView).performClick();
                    return;
                }
            default:
                {
                    int viewType = SettingItemData.Type.SWITCH_PREF.ordinal();
                    Intrinsics.checkNotNullParameter(databaseAccessor, "$this_apply");
                    SwitchCompat switchCompat = (SwitchCompat) databaseAccessor.switchView;
                    switchCompat.setChecked(!switchCompat.isChecked());
                    return;
                }
        }
    }
}
