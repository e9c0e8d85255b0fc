/*
 * Offers the user's personal-dictionary shortcut for the typed word as a suggestion. A
 * PersonalDictionaryLookup holds a per-locale shortcut map. open2 loads that map and registers the
 * lookup's observer on the system user dictionary, and close releases the lookup. getSuggestions
 * reads the map on each call, falling back from the full locale to its language and then to the
 * any-locale entry.
 */
package com.qualeren.keyboard.inputmethod.latin

import app.core.DebugLogTree

import android.content.Context
import android.provider.UserDictionary
import android.text.TextUtils

import com.qualeren.keyboard.inputmethod.annotations.ExternallyReferenced
import com.qualeren.keyboard.inputmethod.latin.common.CollectionUtils
import com.qualeren.keyboard.inputmethod.latin.common.ComposedData
import com.qualeren.keyboard.inputmethod.latin.common.LocaleUtils
import com.qualeren.keyboard.inputmethod.latin.settings.SettingsValuesForSuggestion

import java.io.File
import java.util.Locale

class UserShortcutsDictionary(
    context: Context,
    override val locale: Locale,
) : ExpandableBinaryDictionary(context, locale, null, "shortcuts", "user_shortcut") {
    /**
     * Holds the shortcut map, the content resolver and the observer that open2 uses; close passes
     * the release on to it.
     */
    private val personalDictionaryLookup = PersonalDictionaryLookup(context)

    init {
        // Kotlin runs property initializers and init blocks in declaration order, so the lookup
        // above already exists when the load runs.
        loadDictionary()
    }

    override fun close() {
        personalDictionaryLookup.close()
    }

    override fun getSuggestions(
        composedData: ComposedData?,
        ngramContext: NgramContext?,
        proximityInfoHandle: Long,
        settingsValuesForSuggestion: SettingsValuesForSuggestion?,
        sessionId: Int,
        inputLanguageSwitchCompoundFactor: Float,
        inOutLanguageWeight: FloatArray?,
    ): ArrayList<SuggestedWordInfo>? {
        // A null composedData throws here because of the !!, while a null typed word just yields
        // no suggestion.
        val word = composedData!!.typedWord
        if (word != null) {
            val personalDictionary = personalDictionaryLookup.shortcutsPerLocale
            // Tries the full locale first, then its language, then any locale
            val shortcutInfo = if (!CollectionUtils.isNullOrEmpty(personalDictionary)) {
                var shortcut: String? = null
                // The full-locale attempt runs only when the locale has a country. For example,
                // en_US tries en_US, then en, then ANY_LOCALE, while plain en tries en and then
                // ANY_LOCALE.
                if (!TextUtils.isEmpty(locale.country)) {
                    shortcut = PersonalDictionaryLookup.getShortcut(personalDictionary, word, locale)
                }
                // TextUtils.isEmpty treats an empty shortcut like a missing one, so the search
                // moves on to the next locale.
                if (TextUtils.isEmpty(shortcut)) {
                    shortcut = PersonalDictionaryLookup.getShortcut(personalDictionary, word, LocaleUtils.constructLocale(locale.language))
                    if (TextUtils.isEmpty(shortcut)) {
                        shortcut = PersonalDictionaryLookup.getShortcut(personalDictionary, word, PersonalDictionaryLookup.ANY_LOCALE)
                        if (TextUtils.isEmpty(shortcut)) {
                        }
                    }
                }
                shortcut
            } else {
                null
            }
            if (shortcutInfo != null) {
                // Exactly one suggestion is returned, carrying the largest possible Int score.
                return arrayListOf(SuggestedWordInfo(
                    shortcutInfo,
                    "",
                    Int.MAX_VALUE,
                    7,
                    this,
                    0,
                    0,
                ))
            }
        }
        // Null means no word was typed, the map is null or empty, or no locale matched.
        return null
    }

    override fun open2() {
        DebugLogTree.forTag(personalDictionaryLookup.tag).info("open()")
        personalDictionaryLookup.loadPersonalDictionary()
        // Passing true for notifyForDescendants makes the observer fire for changes under any URI
        // below the words table, not only the table URI itself.
        personalDictionaryLookup.contentResolver.registerContentObserver(UserDictionary.Words.CONTENT_URI, true, personalDictionaryLookup.contentObserver)
    }

    companion object {
        @JvmStatic
        @ExternallyReferenced
        fun getDictionary(
            context: Context,
            locale: Locale,
            dictFile: File?,
            dictNamePrefix: String?,
            account: String?,
        ) = UserShortcutsDictionary(
            context,
            locale,
        )
    }
}
