package com.qualeren.keyboard.inputmethod.latin.settings

import android.graphics.drawable.Drawable

/**
 * One row of the in-keyboard settings list. Each kind has its own holder in SettingsView, whose
 * view type is the ordinal of the row's [type]; the lambdas are called with the row itself, so a
 * row reads and writes its own key. The fields the view and its listeners read stand under the
 * names they use (a switch's state under isChecked, its change under onCheckedChange...).
 */
sealed class SettingItemData(@JvmField val type: Type) {
    /** The kinds of rows, in the order of SettingsView's view types (0 to 8). */
    enum class Type { HEADER, LINK, CHEVRON_LINK, SWITCH_PREF, SWITCH_LANG, SWITCH_CONSENT, PICKER, INPUT, PRIVACY_POLICY }

    /** A section title; [bold] picks the larger text size. */
    class HeaderData(@JvmField val title: String, @JvmField val bold: Boolean) : SettingItemData(Type.HEADER)

    /** A row that opens a sub-list: [action] returns the rows to show next. */
    class LinkData(
        @JvmField val icon: Drawable?,
        @JvmField val title: String,
        action: () -> List<SettingItemData>,
    ) : SettingItemData(Type.LINK) {
        @JvmField val items: () -> List<SettingItemData> = action
        val text: String get() = title
    }

    /** Like [LinkData], drawn with a chevron; an empty list from [action] shows nothing new. */
    class ChevronLinkData(
        @JvmField val icon: Drawable?,
        @JvmField val title: String,
        action: () -> List<SettingItemData>,
    ) : SettingItemData(Type.CHEVRON_LINK) {
        @JvmField val items: () -> List<SettingItemData> = action
        val text: String get() = title
    }

    /** A consent switch whose state lives outside the keyboard preferences. */
    class SwitchItemConsentData(
        @JvmField val title: String,
        getState: () -> Boolean,
        onStateChanged: (Boolean) -> Unit,
    ) : SettingItemData(Type.SWITCH_CONSENT) {
        @JvmField val checked: () -> Boolean = getState
        @JvmField val onCheckedChange: (Boolean) -> Unit = onStateChanged
    }

    /** A language switch; [isEnabled] says whether the user may toggle it now. */
    class SwitchItemLangData(
        @JvmField val title: String,
        getEnabled: () -> Boolean,
        getState: () -> Boolean,
        onStateChanged: (Boolean) -> Unit,
    ) : SettingItemData(Type.SWITCH_LANG) {
        @JvmField val isEnabled: () -> Boolean = getEnabled
        @JvmField val canToggle: () -> Boolean = getEnabled
        @JvmField val isChecked: () -> Boolean = getState
        @JvmField val onToggle: (Boolean) -> Unit = onStateChanged
    }

    /**
     * A switch stored under [key] in the keyboard preferences; [onCheckedChange] answers whether
     * the new state was kept.
     */
    class SwitchItemPrefData(
        @JvmField val title: String,
        @JvmField val summary: String?,
        getState: SwitchItemPrefData.() -> Boolean,
        onStateChanged: SwitchItemPrefData.(Boolean) -> Any,
        @JvmField val key: String,
    ) : SettingItemData(Type.SWITCH_PREF) {
        @JvmField val isChecked: SwitchItemPrefData.() -> Boolean = getState
        @JvmField val onCheckedChange: SwitchItemPrefData.(Boolean) -> Any = onStateChanged
        val subtitle: String? get() = summary
    }

    /** A choice among [entries] stored under [key]; [defaultEntryIndex] is used while unset. */
    class PickerItemData(
        @JvmField val title: String,
        @JvmField val entries: List<String>,
        @JvmField val defaultEntryIndex: Int,
        getState: PickerItemData.() -> Int,
        onStateChanged: PickerItemData.(Int) -> Any,
        @JvmField val key: String,
    ) : SettingItemData(Type.PICKER) {
        @JvmField val items: List<String> = entries
        @JvmField val values: Array<String> = entries.toTypedArray()
        @JvmField val selectedIndex: PickerItemData.() -> Int = getState
        @JvmField val onItemSelected: PickerItemData.(Int) -> Any = onStateChanged
    }

    /** A number typed into the row's own field; [onTextChanged] hears each change. */
    class InputData(
        @JvmField val title: String,
        @JvmField val onTextChanged: (String) -> Unit,
    ) : SettingItemData(Type.INPUT)

    /** The legal notice row: two texts that link to the privacy policy and the terms. */
    class PrivacyPolicyAndTermsOfServiceData(
        @JvmField val privacyPolicyText: String,
        @JvmField val termsText: String,
        @JvmField val privacyPolicyUrl: String = PRIVACY_POLICY_URL,
        @JvmField val termsUrl: String = TERMS_URL,
    ) : SettingItemData(Type.PRIVACY_POLICY)

    companion object {
        const val PRIVACY_POLICY_URL = "https://legal.example/privacy"
        const val TERMS_URL = "https://legal.example/terms"
    }
}
