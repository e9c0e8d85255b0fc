/*
 * Passes text to the language store's defaultLanguages on the store's ioDispatcher, suspending the
 * caller until that call returns.
 */
package app.ui.translate

import kotlinx.coroutines.withContext
import loader.PageLoader

class LoadTextCoroutine(private val holder: PageLoader, private val text: String) {
    suspend operator fun invoke() {
        with(holder.repository.languageStore) {
            withContext(ioDispatcher) {
                defaultLanguages.text(text)
            }
        }
    }
}
