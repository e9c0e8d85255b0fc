package app.fixit

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The fix-with-AI translation language: the saved default
 * (fix_with_ai_default_translation_language) and the one picked on the language screen.
 */
class LanguageStore(val sharedPreferences: SharedPreferences) {
    val defaultLanguage = MutableStateFlow(sharedPreferences.getString(KEY, null))
    val selectedLanguage = MutableStateFlow<String?>(null)

    companion object {
        const val KEY = "fix_with_ai_default_translation_language"
    }
}
