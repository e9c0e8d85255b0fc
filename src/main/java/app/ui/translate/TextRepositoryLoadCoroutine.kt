package app.ui.translate

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class TextRepositoryLoadCoroutine(private val owner: FixWithAiHandler) : suspend (CoroutineScope) -> Unit {
    constructor(owner: FixWithAiHandler, completion: Continuation<*>?) : this(owner)
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    /**
     * Runs in the caller's context; this class switches no dispatcher.
     */
    suspend operator fun invoke() {
        owner.jalbedorTextRepository.openChatSession()
    }
}
