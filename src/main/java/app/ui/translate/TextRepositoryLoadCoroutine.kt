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
        // The bar waits while the chat session (the topic its requests are reported under) opens.
        val state = owner.state
        if (state.lastState === AdController) state.setState(LoadingState)
        owner.jalbedorTextRepository.openChatSession()
        if (state.lastState === LoadingState) state.setState(AdController)
    }
}
