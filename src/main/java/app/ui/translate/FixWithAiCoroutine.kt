package app.ui.translate

import kotlinx.coroutines.flow.filterNotNull

class FixWithAiCoroutine(private val owner: FixWithAiHandler) {
    /**
     * Null selections are dropped, so the mode 1 cast never sees null.
     */
    suspend operator fun invoke() =
        owner.fixWithAIRepository.languageStore.selectedLanguage
            .filterNotNull()
            .collect(LanguageChangeObserver(owner, 1))
}
