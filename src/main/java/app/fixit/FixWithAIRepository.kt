package app.fixit

import app.components.AppComponents
import app.screens.ScreenType

/**
 * Fix with AI and translate: the text around the cursor goes to the completion server and the
 * corrected or translated text comes back, within the hourly request limit.
 */
class FixWithAIRepository(
    val components: AppComponents,
    val languageStore: LanguageStore,
) {
    /** The corrected [text]; a failed Result on limit, network or server errors. */
    @JvmName("reinflate")
    suspend fun fixText(text: String): Result<String> =
        requestFixItText(components, text, ScreenType.FixIt, "fixit", "default", null)

    /** [text] translated into [language]. */
    @JvmName("reinflateAll")
    suspend fun translateText(text: String, language: String): Result<String> =
        requestFixItText(components, text, ScreenType.FixIt, "translate", "default", language)

    /** Picks the translation language and saves it as the default. */
    suspend fun selectLanguage(language: String) {
        languageStore.selectedLanguage.value = language
        DefaultLanguageSaver(languageStore, language)
    }
}
