/*
 * Reports whether the stored value for a key is a String; missing or null values give false.
 */
package com.qualeren.keyboard.inputmethod.latin.settings

import android.content.SharedPreferences

class SettingsValidator(val sharedPreferences: SharedPreferences) {
    fun isStringPreference(key:String?):Boolean = sharedPreferences.all[key]?.javaClass == String::class.java
}
