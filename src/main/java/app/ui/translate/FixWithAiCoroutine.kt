/*
 * Collects the selected language, dropping nulls, into a LanguageChangeObserver whose non-zero
 * mode treats each value as a language code and rewrites the bar's language labels.
 */
package app.ui.translate

import kotlinx.coroutines.flow.filterNotNull
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class FixWithAiCoroutine(private val owner: FixWithAiHandler) : suspend (CoroutineScope) -> Unit {
    constructor(owner: FixWithAiHandler, completion: Continuation<*>?) : this(owner)
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() =
        owner.fixWithAIRepository.languageStore.selectedLanguage
            .filterNotNull()
            .collect(LanguageChangeObserver(owner, 1))
}
