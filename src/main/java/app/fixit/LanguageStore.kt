package app.fixit

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The fix-with-AI translation language: the saved default
 * (fix_with_ai_default_translation_language) and the one picked on the language screen, which
 * starts as the saved default (English when none was saved).
 */
class LanguageStore(val sharedPreferences: SharedPreferences) {
    val defaultLanguage = MutableStateFlow(sharedPreferences.getString(KEY, null))
    val selectedLanguage = MutableStateFlow<String?>(defaultLanguage.value ?: DEFAULT_LANGUAGE)

    /** The language a translation goes into. */
    val translationLanguage: String get() = selectedLanguage.value ?: defaultLanguage.value ?: DEFAULT_LANGUAGE

    companion object {
        const val KEY = "fix_with_ai_default_translation_language"
        const val DEFAULT_LANGUAGE = "en"
    }
}
