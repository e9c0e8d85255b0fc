/*
 * One click handler for four kinds of settings row, chosen by a type code. The layout and data
 * fields hold different objects for each code. Codes 0 and 1 open a nested list by calling the
 * item's items function and showing the result. Code 2 submits the open picker dialog and closes
 * it, and any other code toggles a language switch.
 */
package com.qualeren.keyboard.inputmethod.latin.settings;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.List;

import app.keyboard.core.KeyboardViewManager;

import kotlin.jvm.internal.Intrinsics;

public final class SettingClickListener implements View.OnClickListener {
    public final int $type;
    public final Object layout;
    public final Object data;

    public SettingClickListener(int type, Object layout, Object data) {
        this.$type = type;
        this.layout = layout;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        int type = this.$type;
        Object data = this.data;
        Object layout = this.layout;
        switch (type) {
            case 0: {
                SettingsView this$0 = (SettingsView) layout;
                SettingItemData.ChevronLinkData settingItemData = (SettingItemData.ChevronLinkData) data;
                int viewType = SettingItemData.Type.CHEVRON_LINK.ordinal();
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(settingItemData, "$settingItemData");
                // Codes 0 and 1 differ only in the item type. Both replace the shown list with the
                // list returned by the item's items function.
                this$0.showItems((List) ((Function0) settingItemData.items).invoke());
                return;
            }
            case 1: {
                SettingsView this$02 = (SettingsView) layout;
                SettingItemData.LinkData data2 = (SettingItemData.LinkData) data;
                int viewType = SettingItemData.Type.LINK.ordinal();
                this$02.showItems((List) ((Function0) data2.items).invoke());
                return;
            }
            case 2: {
                SettingsView.SettingPickerItem set = (SettingsView.SettingPickerItem) data;
                SettingsView this$03 = (SettingsView) layout;
                int viewType = SettingItemData.Type.PICKER.ordinal();
                ((Function0) set.getSubmitAction()).invoke();
                set.setSubmitAction(PickerSetNoOp.INSTANCE);
                ((KeyboardViewManager) this$03.viewsHandler).removeFullScreenView();
                return;
            }
            default: {
                // The default code reverses the fields compared with the picker case: layout holds
                // the item data and data holds the switch.
                SettingItemData.SwitchItemLangData this_apply = (SettingItemData.SwitchItemLangData) layout;
                SwitchCompat settingsView = (SwitchCompat) data;
                int viewType = SettingItemData.Type.SWITCH_LANG.ordinal();
                // By the time the click arrives, the switch has already toggled itself. If
                // canToggle returns false, its state is set back. Otherwise onToggle receives the
                // new state.
                if ((Boolean) ((Function0) this_apply.canToggle).invoke()) {
                    ((Function1) this_apply.onToggle).invoke(settingsView.isChecked());
                } else {
                    settingsView.setChecked(!settingsView.isChecked());
                }
                return;
            }
        }
    }

    /**
     * The picker-submit constructor always uses type 2, with the picker item as data and the
     * settings view as layout.
     */
    public SettingClickListener(SettingsView.SettingPickerItem data, SettingsView layout) {
        this.$type = 2;
        this.data = data;
        this.layout = layout;
    }
}
