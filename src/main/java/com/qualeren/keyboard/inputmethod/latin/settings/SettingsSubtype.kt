package com.qualeren.keyboard.inputmethod.latin.settings

import android.view.inputmethod.InputMethodSubtype
import com.qualeren.keyboard.inputmethod.latin.RichInputMethodSubtype

/**
 * A language in the settings' language list: its subtype and whether it is ticked (active). Its
 * name (locale) is the subtype's language as the user reads it ("English (United States)").
 */
class SettingsSubtype(@JvmField val subtype: InputMethodSubtype) {
    @JvmField var checked: Boolean = false

    var isActive: Boolean
        get() = checked
        set(value) {
            checked = value
        }

    val subType: InputMethodSubtype get() = subtype

    val locale: String get() = RichInputMethodSubtype.localeOf(subtype).displayName

    override fun toString(): String = RichInputMethodSubtype.localeOf(subtype).toLanguageTag()
}
