package app.chat2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.drop

/** The screen's start of the chat: the session opens and the history shows. */
class ChatPresenterStartJob(
    private val presenter: ChatPresenter,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) = presenter.start()
}

/** While the screen shows: each time the list gains or loses entries, it scrolls to the last one. */
class ChatPresenterWatchJob(
    private val presenter: ChatPresenter,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) =
        presenter.state.distinctUntilChangedBy { it.entries.size }.drop(1).collect { presenter.events.emit(ChatEvent.CHANGED) }
}
