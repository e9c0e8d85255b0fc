/*
 * Saves the chosen language to preferences, then emits it through store.defaultLanguage.
 */
package app.fixit

internal suspend fun DefaultLanguageSaver(store: LanguageStore, language: String) {
  val editor = store.sharedPreferences.edit()
  editor.putString("fix_with_ai_default_translation_language", language)
  editor.apply()
  store.defaultLanguage.emit(language)
}
