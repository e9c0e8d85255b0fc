package com.qualeren.keyboard.inputmethod.latin.settings

import android.graphics.drawable.Drawable

/**
 * One row of the in-keyboard settings list. Each kind has its own holder in SettingsView; the
 * lambdas are called with the row itself, so a row reads and writes its own key.
 */
sealed class SettingItemData {
    /** A section title; [bold] picks the larger text size. */
    class HeaderData(val title: String, val bold: Boolean) : SettingItemData()

    /** A row that opens a sub-list: [action] returns the rows to show next. */
    class LinkData(
        val icon: Drawable?,
        val title: String,
        val action: () -> List<SettingItemData>,
    ) : SettingItemData() {
        val text: String get() = title
    }

    /** Like [LinkData], drawn with a chevron; an empty list from [action] shows nothing new. */
    class ChevronLinkData(
        val icon: Drawable?,
        val title: String,
        val action: () -> List<SettingItemData>,
    ) : SettingItemData() {
        val text: String get() = title
    }

    /** A consent switch whose state lives outside the keyboard preferences. */
    class SwitchItemConsentData(
        val title: String,
        val getState: () -> Boolean,
        val onStateChanged: (Boolean) -> Unit,
    ) : SettingItemData()

    /** A language switch; [getEnabled] says whether the user may toggle it now. */
    class SwitchItemLangData(
        val title: String,
        val getEnabled: () -> Boolean,
        val getState: () -> Boolean,
        val onStateChanged: (Boolean) -> Unit,
    ) : SettingItemData()

    /** A switch stored under [key] in the keyboard preferences. */
    class SwitchItemPrefData(
        val title: String,
        val summary: String?,
        val getState: SwitchItemPrefData.() -> Boolean,
        val onStateChanged: SwitchItemPrefData.(Boolean) -> Any,
        val key: String,
    ) : SettingItemData()

    /** A choice among [entries] stored under [key]; [defaultEntryIndex] is used while unset. */
    class PickerItemData(
        val title: String,
        val entries: List<String>,
        val defaultEntryIndex: Int,
        val getState: PickerItemData.() -> Int,
        val onStateChanged: PickerItemData.(Int) -> Any,
        val key: String,
    ) : SettingItemData()

    /** The legal notice row: two texts that link to the privacy policy and the terms. */
    class PrivacyPolicyAndTermsOfServiceData(
        val privacyPolicyText: String,
        val termsText: String,
    ) : SettingItemData()
}
