package com.qualeren.keyboard.inputmethod.latin.settings

import android.text.Editable
import android.text.TextWatcher

/** Hands each change of an input row's text to the row. */
class SettingInputTextWatcher(private val item: SettingItemData.InputData) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        item.onTextChanged(s?.toString().orEmpty())
    }
}
