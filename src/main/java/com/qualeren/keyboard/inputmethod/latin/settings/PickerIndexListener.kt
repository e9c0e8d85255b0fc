/*
 * When an index is chosen, it stores a submitAction without running it. That action later reports
 * the index to onItemSelected and shows items[index] as the row's helper text.
 */
package com.qualeren.keyboard.inputmethod.latin.settings

import android.widget.TextView

internal class PickerIndexListener(private val data: SettingItemData.PickerItemData, private val item: SettingsView.SettingPickerItem) : Function1<Int, Unit> {
    override operator fun invoke(index: Int) {
        item.submitAction = {
            (data.onItemSelected as (SettingItemData.PickerItemData, Int) -> Unit).invoke(data, index)
            (item.binding.helper as TextView).text = data.items[index]
        }
    }
}
