package com.qualeren.keyboard.inputmethod.latin

import android.content.Context
import com.qualeren.keyboard.inputmethod.latin.common.ComposedData
import com.qualeren.keyboard.inputmethod.latin.settings.SettingsValuesForSuggestion
import java.util.Locale

/** Gathers the dictionaries of the current language and asks all of them for suggestions. */
interface DictionaryFacilitator {
    val locale: Locale

    /** Opens the dictionaries for [locale] (again when the language changed). */
    fun resetDictionaries(context: Context, locale: Locale)

    /** All dictionaries' suggestions, best first, each word once. */
    fun getSuggestions(
        composedData: ComposedData,
        ngramContext: NgramContext,
        settingsValuesForSuggestion: SettingsValuesForSuggestion?,
    ): ArrayList<SuggestedWordInfo>

    fun isValidWord(word: String): Boolean

    /** Learns a committed word in its context. */
    fun addToUserHistory(word: String, ngramContext: NgramContext)

    fun closeDictionaries()
}
