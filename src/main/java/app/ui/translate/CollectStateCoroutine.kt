/*
 * Forwards every selected-language emission to holder.observe; the Nothing return means it ends
 * only by cancellation or exception.
 */
package app.ui.translate

import loader.PageLoader

class CollectStateCoroutine(private val holder: PageLoader) {
    suspend operator fun invoke(): Nothing =
        holder.repository.languageStore.selectedLanguage
            .collect { holder.observe(it) }
}
