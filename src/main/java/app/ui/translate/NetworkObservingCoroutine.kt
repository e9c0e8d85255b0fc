/*
 * Converts the owner's Rx network observable into a Flow and feeds each event to a
 * LanguageChangeObserver in mode 0, which switches the bar between ViewState and its saved state.
 */
package app.ui.translate

import kotlinx.coroutines.rx2.asFlow
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class NetworkObservingCoroutine(private val owner: FixWithAiHandler) : suspend (CoroutineScope) -> Unit {
    constructor(owner: FixWithAiHandler, completion: Continuation<*>?) : this(owner)
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() =
        owner.networkObserver
            .observe()
            .asFlow()
            .collect(LanguageChangeObserver(owner, 0))
}
