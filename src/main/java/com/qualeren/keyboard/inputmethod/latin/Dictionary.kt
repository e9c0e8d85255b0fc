package com.qualeren.keyboard.inputmethod.latin

import com.qualeren.keyboard.inputmethod.latin.common.ComposedData
import com.qualeren.keyboard.inputmethod.latin.settings.SettingsValuesForSuggestion
import java.util.Locale

/**
 * A source of suggestions. [mDictType] names the kind of dictionary (main, user history,
 * shortcuts...).
 */
abstract class Dictionary(
    @JvmField val mDictType: String,
    open val locale: Locale?,
) {

    /**
     * Suggestions for the composed word in its context, or null when this dictionary has none.
     */
    abstract fun getSuggestions(
        composedData: ComposedData?,
        ngramContext: NgramContext?,
        proximityInfoHandle: Long,
        settingsValuesForSuggestion: SettingsValuesForSuggestion?,
        sessionId: Int,
        inputLanguageSwitchCompoundFactor: Float,
        inOutLanguageWeight: FloatArray?,
    ): ArrayList<SuggestedWordInfo>?

    open fun isInDictionary(word: String): Boolean = false

    open fun close() {}

    /** A dictionary that holds no words; it only marks where a suggestion comes from. */
    private class PhonyDictionary(type: String) : Dictionary(type, null) {
        override fun getSuggestions(
            composedData: ComposedData?,
            ngramContext: NgramContext?,
            proximityInfoHandle: Long,
            settingsValuesForSuggestion: SettingsValuesForSuggestion?,
            sessionId: Int,
            inputLanguageSwitchCompoundFactor: Float,
            inOutLanguageWeight: FloatArray?,
        ): ArrayList<SuggestedWordInfo>? = null
    }

    companion object {
        const val TYPE_MAIN = "main"
        const val TYPE_USER_HISTORY = "history"

        /** Marks the word the user typed. */
        @JvmField
        val DICTIONARY_USER_TYPED: Dictionary = PhonyDictionary("user_typed")

        /** Marks next words that the ML SDK predicts (through Suggest). */
        @JvmField
        val DICTIONARY_NEXT_WORD: Dictionary = PhonyDictionary("next_word")

        /** Marks suggestions that come from resources (punctuation). */
        @JvmField
        val HARDCODED: Dictionary = PhonyDictionary("hardcoded")
    }
}
