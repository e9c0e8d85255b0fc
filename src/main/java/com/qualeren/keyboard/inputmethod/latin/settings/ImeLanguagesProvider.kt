/*
 * Supplies the SettingsSubtype list that getLanguages returns to callers.
 */
package com.qualeren.keyboard.inputmethod.latin.settings

interface ImeLanguagesProvider {
    fun getLanguages():ArrayList<SettingsSubtype>
}
