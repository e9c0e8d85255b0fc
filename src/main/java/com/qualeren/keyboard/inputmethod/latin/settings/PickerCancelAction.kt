/*
 * Cancels a picker: it resets the row's submitAction to an empty action, so nothing is applied,
 * and then removes the full-screen view.
 */
package com.qualeren.keyboard.inputmethod.latin.settings

import app.keyboard.core.KeyboardViewManager

internal class PickerCancelAction(private val item: SettingsView.SettingPickerItem, private val settingsView: SettingsView) : Function0<Unit> {
    override operator fun invoke() {
        item.submitAction = PickerCancelNoOp
        (settingsView.viewsHandler as KeyboardViewManager).removeFullScreenView()
    }
}
