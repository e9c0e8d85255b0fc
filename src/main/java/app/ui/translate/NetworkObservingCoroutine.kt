package app.ui.translate

import kotlinx.coroutines.rx2.asFlow

class NetworkObservingCoroutine(private val owner: FixWithAiHandler) {
    /**
     * Suspends until the observable completes or the caller is cancelled.
     */
    suspend operator fun invoke() =
        owner.networkObserver
            .observe()
            .asFlow()
            .collect(LanguageChangeObserver(owner, 0))
}
