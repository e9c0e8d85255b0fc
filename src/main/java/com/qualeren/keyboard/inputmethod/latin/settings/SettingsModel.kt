/*
 * Builds the keyboard's in-app settings screens as lists of SettingItemData rows and applies each
 * change a row makes. The top-level items list links to four sub-lists: languages, typing input,
 * text correction and data privacy. Each link's action records navigation state and returns the
 * rows to show next. Switch and picker rows read and write SharedPreferences through shared helper
 * functions. Most writes then call reloadIme, which reloads the running IME's settings and can
 * clear its keyboard layout caches. Results that views observe are posted through MutableLiveData
 * fields.
 */
package com.qualeren.keyboard.inputmethod.latin.settings

import app.analytics.Analytics
import app.analytics.ScreenEvent
import android.content.Context
import android.content.Intent
import android.view.inputmethod.InputMethodSubtype
import androidx.lifecycle.MutableLiveData
import com.qualeren.keyboard.R
import com.qualeren.keyboard.framework.MochaIME
import com.qualeren.keyboard.inputmethod.keyboard.KeyboardLayoutSet
import com.qualeren.keyboard.inputmethod.keyboard.KeyboardSwitcher
import com.qualeren.keyboard.inputmethod.latin.RichInputMethodManager
import com.qualeren.sdk.MochaSdk
import injection.ImeComponent
import reporting.buttonTappedEvent
import app.keyboard.core.KeyboardComponent
import app.keyboard.core.KeyboardViewManager
import app.flow.TextFormat
import app.onboarding.OnboardingPreferences
import app.popup.TooltipPosition
import app.popup.Tooltips
import app.keyboard.KeyboardBackground
import app.analytics.Analytics as AnalyticsImpl
import android.preference.PreferenceManager

/**
 * Implements SettingsContract.Model, taking its context, analytics, keyboard components and
 * preference holders as constructor arguments. The styles argument is used only while the icon
 * rows are built during construction, so it is not kept as a property.
 */
class SettingsModel(
    internal val context: Context,
    styles: KeyboardBackground,
    internal val analytics: Analytics,
    internal val keyboardComponents: KeyboardComponent,
    private val richInputMethodManager: RichInputMethodManager,
    private val imeLanguagesProvider: ImeLanguagesProvider,
    private val activationHistory: OnboardingPreferences
) : SettingsContract.Model {

    /**
     * Set to Unit whenever the language rows need to be redrawn, for example after a rejected
     * toggle is put back to its old state.
     */
    override val languageEvents = MutableLiveData<Unit>()
    /**
     * Emitted by the pending back action so that an observer can return to the top-level item
     * list.
     */
    override val mainNavigationEvents = MutableLiveData<Unit>()
    /**
     * Holds the back handler for the sub-screen that is open, or null on the top level. Each link
     * action stores a lambda here that emits mainNavigationEvents and then sets this field back to
     * null, so it fires only once.
     */
    override val pendingBackAction = MutableLiveData<(() -> Unit)?>()
    /**
     * Posts user-facing text, such as the warning that at least one language must stay enabled.
     */
    override val messages = MutableLiveData<String>()

    /**
     * The default shared preferences, which store every typing, correction, picker and tooltip
     * setting in this class. The language mode and consent flags are read through
     * richInputMethodManager.prefs and activationHistory.prefs instead.
     */
    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * The top-level rows are built at construction, but each action runs only when it is tapped.
     * Those actions can therefore return languageSettings, inputSettings and
     * textCorrectionSettings, which are declared below this list. The languages, typing and
     * correction links each send a ui_screen_shown event before setting the back action. The
     * privacy link builds a new list on every tap.
     */
    override val items: List<SettingItemData> = listOf(
        // Main settings
        SettingItemData.HeaderData(context.getString(R.string.settings_section_settings), false),
        SettingItemData.LinkData(
            icon = styles.getTintedDrawable(R.drawable.settings_language),
            title = context.getString(R.string.settings_languages),
            action = {
                val screen = ScreenEvent.LANGUAGES
                val event = TextFormat.newEvent(screen, "screen", "ui_screen_shown", 0)
                event.putProperty("name", screen.screenName)
                screen.screenType?.let { event.putProperty("type", it) }
                (analytics as AnalyticsImpl).track(event, false)
                pendingBackAction.value = { mainNavigationEvents.value = Unit; pendingBackAction.value = null }
                languageSettings
            }
        ),
        SettingItemData.LinkData(
            icon = styles.getTintedDrawable(R.drawable.settings_body_typing),
            title = context.getString(R.string.settings_body_typing),
            action = {
                val screen = ScreenEvent.TYPING
                val event = TextFormat.newEvent(screen, "screen", "ui_screen_shown", 0)
                event.putProperty("name", screen.screenName)
                screen.screenType?.let { event.putProperty("type", it) }
                (analytics as AnalyticsImpl).track(event, false)
                pendingBackAction.value = { mainNavigationEvents.value = Unit; pendingBackAction.value = null }
                inputSettings
            }
        ),
        SettingItemData.LinkData(
            icon = styles.getTintedDrawable(R.drawable.settings_correction),
            title = context.getString(R.string.settings_correction),
            action = {
                val screen = ScreenEvent.CORRECTION
                val event = TextFormat.newEvent(screen, "screen", "ui_screen_shown", 0)
                event.putProperty("name", screen.screenName)
                screen.screenType?.let { event.putProperty("type", it) }
                (analytics as AnalyticsImpl).track(event, false)
                pendingBackAction.value = { mainNavigationEvents.value = Unit; pendingBackAction.value = null }
                textCorrectionSettings
            }
        ),
        SettingItemData.LinkData(
            icon = styles.getTintedDrawable(R.drawable.settings_privacy),
            title = context.getString(R.string.settings_data_privacy),
            action = {
                pendingBackAction.value = { mainNavigationEvents.value = Unit; pendingBackAction.value = null }
                val list = mutableListOf<SettingItemData>(
                    SettingItemData.HeaderData(context.getString(R.string.settings_data_privacy), false)
                )
                if (MochaSdk.Config().advancedTracking) {
                    // The data-collection switch is added only when the SDK config enables
                    // advanced tracking. After a toggle, the data_consent property joins this
                    // state with the third-party flag. With this switch on and third-party sharing
                    // off, it becomes {"share":1,"3rdp":0}.
                    list.add(
                        SettingItemData.SwitchItemConsentData(
                            title = context.getString(R.string.data_pref_share_theme_refactored),
                            getState = { activationHistory.prefs.getBoolean("user_accepted_data_collection", false) },
                            onStateChanged = { state ->
                                val editor = activationHistory.prefs.edit()
                                editor.putBoolean("user_accepted_data_collection", state)
                                editor.apply()
                                val tracker = analytics as AnalyticsImpl
                                tracker.track(buttonTappedEvent("share_data", ScreenEvent.TYPING, state.toString()), false)
                                tracker.setProperty(
                                    "data_consent",
                                    String.format(
                                        "{\"share\":%d,\"3rdp\":%d}",
                                        if (state) 1 else 0,
                                        if (activationHistory.isDataSharingAccepted()) 1 else 0
                                    )
                                )
                            }
                        )
                    )
                }
                list.add(
                    SettingItemData.SwitchItemConsentData(
                        title = context.getString(R.string.data_pref_share_with_thid_party_refactored),
                        getState = { activationHistory.isDataSharingAccepted() },
                        onStateChanged = { state ->
                            val editor = activationHistory.prefs.edit()
                            editor.putBoolean("user_accepted_third_party_data_sharing", state)
                            editor.apply()
                            val tracker = analytics as AnalyticsImpl
                            tracker.track(buttonTappedEvent("share_3rdp", ScreenEvent.TYPING, state.toString()), false)
                            tracker.setProperty(
                                "data_consent",
                                String.format(
                                    "{\"share\":%d,\"3rdp\":%d}",
                                    if (activationHistory.prefs.getBoolean("user_accepted_data_collection", false)) 1 else 0,
                                    if (state) 1 else 0
                                )
                            )
                        }
                    )
                )
                list.add(
                    SettingItemData.PrivacyPolicyAndTermsOfServiceData(
                        context.getString(R.string.legal_notice_refactored),
                        context.getString(R.string.learn_more)
                    )
                )
                list
            }
        )
    )

    /**
     * The rows are built lazily on first use, so getLanguages runs only once. The same language
     * objects, with their mutable isActive flags, stay shared by every later call of the rows'
     * callbacks.
     */
    private val languageSettings: List<SettingItemData> by lazy {
        // The languages are sorted by their locale string, so the switches appear in that order.
        val languages = imeLanguagesProvider.getLanguages().sortedBy { it.locale }
        // This fixed block comes first: the section headers and the system-languages switch. The
        // per-language switches are appended after it.
        val mainSettings = listOf(
            SettingItemData.HeaderData(context.getString(R.string.settings_languages), false),
            SettingItemData.HeaderData(context.getString(R.string.enabled_languages), true),
            SettingItemData.SwitchItemLangData(title = context.getString(R.string.use_system_languages),
                getEnabled = { true },
                getState = ::isSystemMode,
                onStateChanged = { state ->
                    (analytics as AnalyticsImpl).track(
                        buttonTappedEvent("use_system_language", ScreenEvent.TYPING, state.toString()), false
                    )
                    richInputMethodManager.prefs.edit().putBoolean("system_locales_mode", state).apply()
                    refreshSubtype(this, true)
                    if (state) {
                        // In system mode, the active languages are replaced by the subtypes that
                        // match the device's system locales. The mode preference is written before
                        // this point, and refreshSubtype runs both before and after it with the
                        // first system subtype.
                        val activeLanguages = richInputMethodManager.getSubtypeLocaleList(RichInputMethodManager.getSystemLocales())
                        richInputMethodManager.setActiveLanguages(activeLanguages, true)
                    }
                    refreshSubtype(this, true)
                    languageEvents.value = Unit
                }
            ),
            SettingItemData.HeaderData(context.getString(R.string.available_languages), true))

        // Each language switch is enabled only while system mode is off. The mode flag defaults to
        // true when it is absent, so these switches start disabled.
        mainSettings + languages.map { language ->
            SettingItemData.SwitchItemLangData(
                title = language.locale,
                getEnabled = { !richInputMethodManager.prefs.getBoolean("system_locales_mode", true) },
                getState = language::isActive,
                onStateChanged = { state ->
                    (analytics as AnalyticsImpl).track(
                        buttonTappedEvent("enable_" + language + "_language", ScreenEvent.TYPING, state.toString()), false
                    )
                    language.isActive = state
                    val enabledLanguages = languages.any { it.isActive }
                    if (enabledLanguages) {
                        // refreshSubtype runs around setActiveLanguages. The reload before it uses
                        // the current subtype, and the reload after it picks up the new active
                        // set.
                        refreshSubtype(this, false)
                        // The active set is rebuilt from every language whose isActive flag is now
                        // true, not only the one that was toggled.
                        val activeLanguages = languages.filter { language -> language.isActive }.map { language -> language.subType }
                        // The current system-mode flag is passed along with the list, read from
                        // the same preference that controls whether the switches are enabled.
                        richInputMethodManager.setActiveLanguages(activeLanguages, richInputMethodManager.prefs.getBoolean("system_locales_mode", true))
                        refreshSubtype(this, false)
                        // The tooltip appears only when a language is switched on and the
                        // new_language_tooltip_displayed flag is still false. Because the flag is
                        // then set, it shows at most once per preference store.
                        if (state && !preferences.getBoolean("new_language_tooltip_displayed", false)) {
                            // The tooltip's dismiss callback removes the full-screen view shown
                            // just below, so showing and removing go through the same
                            // KeyboardViewManager.
                            val tooltip = Tooltips.showTooltip(context,
                                R.string.tooltip_language_info,
                                { (keyboardComponents.viewsHandler as KeyboardViewManager).removeFullScreenView() },
                                TooltipPosition.DEFAULT
                            )

                            (keyboardComponents.viewsHandler as KeyboardViewManager).showFullScreenView(tooltip)
                            // Written with apply, so the flag is stored asynchronously after the
                            // tooltip has already been shown.
                            preferences.edit()
                                .putBoolean("new_language_tooltip_displayed", true)
                                .apply()
                        }
                    } else {
                        // At least one language has to stay enabled
                        language.isActive = true
                        // The refused toggle has already been put back. Emitting languageEvents
                        // makes observers redraw the switch in its still-on state.
                        messages.value = context.getString(R.string.must_keep_one_language)
                        languageEvents.value = Unit
                    }
                }
            )
        }
    }

    /**
     * These rows are built eagerly at construction. Most rows delegate to getSwitchPref,
     * setSwitchPref, getPickerIndex and setPickerPref. Switch defaults come from the boolean
     * resources given in each row, and the rest default to true, except numbers_row, which
     * defaults to false.
     */
    private val inputSettings = listOf(
        // Body Typing (input settings)
        SettingItemData.HeaderData(context.getString(R.string.settings_body_typing), false),
        SettingItemData.SwitchItemPrefData(
            title = context.getString(R.string.auto_cap),
            summary = context.getString(R.string.auto_cap_summary),
            getState = { getSwitchPref(this@SettingsModel, this) },
            onStateChanged = { state -> setSwitchPref(this@SettingsModel, this, state) },
            key = "auto_cap"
        ),
        SettingItemData.SwitchItemPrefData(
            title = context.getString(R.string.period_shortcut),
            summary = context.getString(R.string.period_shortcut_summary),
            getState = { getSwitchPref(this@SettingsModel, this) },
            onStateChanged = { state -> setSwitchPref(this@SettingsModel, this, state) },
            key = "pref_key_use_double_space_period"
        ),
        SettingItemData.SwitchItemPrefData(
            title = context.getString(R.string.vibrate_keypress),
            summary = null,
            getState = { getSwitchPref(this@SettingsModel, this, context.resources.getBoolean(R.bool.config_default_vibration_enabled)) },
            onStateChanged = { state -> setSwitchPref(this@SettingsModel, this, state) },
            key = "vibrate_on"
        ),
        SettingItemData.SwitchItemPrefData(
            title = context.getString(R.string.keypress_sound),
            summary = null,
            getState = { getSwitchPref(this@SettingsModel, this, context.resources.getBoolean(R.bool.config_default_sound_feedback_enabled)) },
            onStateChanged = { state -> setSwitchPref(this@SettingsModel, this, state) },
            key = "sound_on"
        ),
        SettingItemData.SwitchItemPrefData(
            title = context.getString(R.string.show_popup_on_keypress),
            summary = null,
            getState = { getSwitchPref(this@SettingsModel, this, context.resources.getBoolean(R.bool.config_default_key_preview_popup)) },
            onStateChanged = { state -> setSwitchPref(this@SettingsModel, this, state) },
            key = "popup_on"
        ),
        SettingItemData.PickerItemData(
            title = context.getString(R.string.vibrate_duration),
            entries = listOf(context.getString(R.string.system_default), "0ms", "20ms", "40ms", "50ms", "60ms", "80ms", "100ms"),
            defaultEntryIndex = 0,
            getState = { getPickerIndex(this@SettingsModel, this) },
            onStateChanged = { entryIndex -> setPickerPref(this@SettingsModel, this, entryIndex) },
            key = "pref_vibration_duration_settings"
        ),
        SettingItemData.PickerItemData(
            title = context.getString(R.string.keypress_volume),
            entries = listOf(context.getString(R.string.system_default), "0%", "20%", "40%", "50%", "60%", "80%", "100%"),
            defaultEntryIndex = 0,
            getState = {
                val volume = this.key.let { preferences.getFloat(it, -1.0f) }
                if (volume != -1.0f) {
                    // A stored volume is matched to the first entry containing its percentage as
                    // text. For example, 0.5 becomes 50 and matches "50%" at index 4.
                    entries.indexOfFirst { entry -> entry.contains((volume * 100).toInt().toString()) }
                } else {
                    // With no stored value (read back as -1), the default "system default" entry
                    // at index 0 is selected.
                    defaultEntryIndex
                }
            },
            onStateChanged = { entryIndex ->
                val key = this.key
                val editor = preferences.edit()
                if (entryIndex != defaultEntryIndex) {
                    // The digits before the first non-digit are parsed as a percentage. For "50%",
                    // the first non-digit is at index 2, so "50" becomes 50, which is divided by
                    // 100 and stored as 0.5.
                    val entry = entries[entryIndex]
                    // When the entry is all digits, indexOfFirst returns -1, so the whole length
                    // is used.
                    val limit = entry.indexOfFirst { !Character.isDigit(it) }
                        .takeIf { it != -1 } ?: entry.length
                    // Volume is stored as a Float fraction, while other pickers store an Int
                    // through setPickerPref. That is why this row has its own getState and
                    // onStateChanged.
                    editor.putFloat(key, entry.substring(0, limit).toFloat() / 100)
                } else {
                    // Choosing the default entry removes the key, which the getState above reads
                    // back as -1, meaning the default index.
                    editor.remove(key)
                }
                editor.apply()
                reloadIme()
            },
            key = "pref_keypress_sound_volume"
        ),
        SettingItemData.PickerItemData(
            title = context.getString(R.string.key_longpress_timeout_settings),
            entries = listOf("0ms", "100ms", "200ms", "300ms (${context.getString(R.string.system_default)})", "400ms", "500ms", "600ms", "700ms"),
            defaultEntryIndex = 3,
            getState = { getPickerIndex(this@SettingsModel, this) },
            onStateChanged = { entryIndex -> setPickerPref(this@SettingsModel, this, entryIndex) },
            key = "pref_key_longpress_timeout"
        ),
        SettingItemData.SwitchItemPrefData(
            title = context.getString(R.string.show_numbers_row),
            summary = null,
            getState = { getSwitchPref(this@SettingsModel, this, false) },
            onStateChanged = { state -> setSwitchPref(this@SettingsModel, this, state) },
            key = "numbers_row"
        ),
        SettingItemData.PickerItemData(
            title = context.getString(R.string.keypreview_height),
            entries = listOf(
                context.getString(R.string.keyboard_size_tiny),
                context.getString(R.string.keyboard_size_small),
                context.getString(R.string.keyboard_size_medium),
                context.getString(R.string.keyboard_size_large),
                context.getString(R.string.keyboard_size_xlarge)
            ),
            defaultEntryIndex = 4,
            getState = {
                val value = preferences.getString(this.key, "xl")
                if (value != null) {
                    // The stored size code is mapped to its localized label, and the label's index
                    // in entries is returned. For example, "m" gives the medium label, at index 2.
                    // Any value not listed, including the missing-key default "xl", gives the
                    // extra-large label at index 4.
                    entries.indexOf(
                        context.getString(
                            when (value) {
                                "xs" -> R.string.keyboard_size_tiny
                                "s" -> R.string.keyboard_size_small
                                "m" -> R.string.keyboard_size_medium
                                "l" -> R.string.keyboard_size_large
                                else -> R.string.keyboard_size_xlarge
                            }
                        )
                    )
                } else defaultEntryIndex
            },
            onStateChanged = { entryIndex ->
                val editor = preferences.edit()
                val key = this.key
                val entry = entries[entryIndex]
                val value = when (entry) {
                    // The selected label is compared with the same string resources that built
                    // entries, so the label-to-code mapping here is the reverse of the one in
                    // getState.
                    context.getString(R.string.keyboard_size_tiny) -> "xs"
                    context.getString(R.string.keyboard_size_small) -> "s"
                    context.getString(R.string.keyboard_size_medium) -> "m"
                    context.getString(R.string.keyboard_size_large) -> "l"
                    else -> "xl"
                }
                editor.putString(key, value).apply()
                reloadIme()
            },
            key = "pref_keyboard_size"
        )
    )

    /**
     * These rows are built eagerly. The first row opens a system screen, and the rest are
     * preference switches that use the same helpers as inputSettings.
     */
    private val textCorrectionSettings = listOf(
        SettingItemData.HeaderData(context.getString(R.string.settings_correction), false),
        SettingItemData.ChevronLinkData(styles.getTintedDrawable(R.drawable.ic_arrow_right), context.getString(R.string.settings_personal_dictionary)) {
            // Opens the system's user dictionary settings. FLAG_ACTIVITY_NEW_TASK is required
            // because startActivity is called on a Context that may not be an Activity.
            Intent("android.settings.USER_DICTIONARY_SETTINGS").let {
                it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(it)
            }
            // An empty list is returned because this link leaves the keyboard for an external
            // screen instead of opening child rows.
            emptyList()
        },
        SettingItemData.SwitchItemPrefData(
            title = context.getString(R.string.auto_correction_threshold_mode_index_modest),
            summary = context.getString(R.string.auto_correction_threshold_mode_index_modest_summary),
            getState = { getSwitchPref(this@SettingsModel, this, context.resources.getBoolean(R.bool.config_block_potentially_offensive)) },
            onStateChanged = { state -> setSwitchPref(this@SettingsModel, this, state) },
            key = "pref_key_block_potentially_offensive"
        ),
        SettingItemData.SwitchItemPrefData(
            title = context.getString(R.string.auto_correction),
            summary = context.getString(R.string.auto_correction_summary),
            getState = { getSwitchPref(this@SettingsModel, this) },
            onStateChanged = { state -> setSwitchPref(this@SettingsModel, this, state) },
            key = "pref_key_auto_correction"
        ),
        SettingItemData.SwitchItemPrefData(
            title = context.getString(R.string.suggestions),
            summary = context.getString(R.string.suggestions_summary),
            getState = { getSwitchPref(this@SettingsModel, this) },
            onStateChanged = { state -> setSwitchPref(this@SettingsModel, this, state) },
            key = "show_suggestions"
        ),
        SettingItemData.SwitchItemPrefData(
            title = context.getString(R.string.use_personalized_dicts),
            summary = context.getString(R.string.use_personalized_dicts_summary),
            getState = { getSwitchPref(this@SettingsModel, this) },
            onStateChanged = { state -> setSwitchPref(this@SettingsModel, this, state) },
            key = "pref_key_use_personalized_dicts"
        )
    )

    /**
     * System-locales mode defaults to true when the preference has never been written.
     */
    private fun isSystemMode() = richInputMethodManager.prefs.getBoolean("system_locales_mode", true)

    /**
     * Applies changed settings to the running IME by casting keyboardComponents to ImeComponent
     * and its context to MochaIME. This fails with a ClassCastException if either cast does not
     * hold.
     */
    private fun reloadIme(subtype: InputMethodSubtype? = null) {
        ((keyboardComponents as ImeComponent).context as MochaIME).apply {
            // Settings are reloaded first, so the handler messages sent below are queued after the
            // new values have been read.
            loadSettings()
            // Messages 7 and 11 are handled by the IME's own handler
            mHandler.removeMessages(7)
            // Any pending message 7 is removed before a new one is sent, so quick repeated changes
            // leave only one queued.
            mHandler.sendMessage(mHandler.obtainMessage(7, 1, 1, null))
            // Message 11 is sent only when a subtype is passed, as refreshSubtype does. A plain
            // preference change skips it.
            subtype?.let { mHandler.obtainMessage(11, subtype).sendToTarget() }
            // The shared keyboard and key caches are cleared only once a layout set exists on the
            // KeyboardSwitcher instance.
            if (KeyboardSwitcher.instance.mKeyboardLayoutSet != null) {
                KeyboardLayoutSet.keyboardCache.clear()
                KeyboardLayoutSet.keysCache.clear()
            }
        }
    }

    /**
     * Reloads the IME with a subtype. If isSystem is true, it uses the first subtype that matches
     * the system locales, or the current subtype when none match. Otherwise it uses the current
     * subtype.
     */
    private fun refreshSubtype(model: SettingsModel, isSystem: Boolean) = model.richInputMethodManager.let { rim ->
        model.reloadIme(if (isSystem) rim.getSubtypeLocaleList(RichInputMethodManager.getSystemLocales()).firstOrNull() ?: rim.currentRichSubtype.rawSubtype else rim.currentRichSubtype.rawSubtype)
    }
    /**
     * A missing key (-1) gives the row's default index. Otherwise it returns the first entry whose
     * text contains the stored number. For example, 300 matches "300ms (…)" at index 3 of the
     * long-press picker.
     */
    private fun getPickerIndex(model: SettingsModel, data: SettingItemData.PickerItemData) =
        model.preferences.getInt(data.key, -1).let { if (it == -1) data.defaultEntryIndex else data.entries.indexOfFirst { e -> e.contains(it.toString()) } }

    /**
     * Reads a switch's boolean from the default preferences. When no default is passed, an unset
     * key reads as true.
     */
    private fun getSwitchPref(model: SettingsModel, data: SettingItemData.SwitchItemPrefData, default: Boolean = true) =
        model.preferences.getBoolean(data.key, default)

    /**
     * Uses commit, so the write is synchronous and returns whether it succeeded. The tap is
     * tracked in either case.
     */
    private fun setSwitchPref(model: SettingsModel, data: SettingItemData.SwitchItemPrefData, state: Boolean) =
        model.preferences.edit().putBoolean(data.key, state).commit().also {
            (model.analytics as AnalyticsImpl).track(
                buttonTappedEvent(data.key, ScreenEvent.TYPING, state.toString()), false
            )
            // The IME is reloaded only when the commit succeeded.
            if (it) model.reloadIme()
        }

    /**
     * Stores the chosen entry as an Int parsed from its leading digits, or removes the key for the
     * default entry, and then reloads the IME.
     */
    private fun setPickerPref(model: SettingsModel, data: SettingItemData.PickerItemData, entryIndex: Int) =
        model.preferences.edit().let { editor ->
            val key = data.key
            // Removing the key for the default entry lets getPickerIndex read it back as -1, which
            // maps to defaultEntryIndex.
            if (entryIndex != data.defaultEntryIndex) {
                val entry = data.entries[entryIndex]
                // For "200ms", the first non-digit is at index 3, so "200" is parsed and 200 is
                // stored. An all-digit entry uses its full length.
                val limit = entry.indexOfFirst { !Character.isDigit(it) }.takeIf { it != -1 } ?: entry.length
                editor.putInt(key, entry.substring(0, limit).toInt())
            } else editor.remove(key)
            editor.apply()
            // The reload runs after apply, so it goes ahead whether or not the asynchronous write
            // has finished.
            model.reloadIme()
        }

    companion object

}
