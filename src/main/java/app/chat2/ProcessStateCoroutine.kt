/*
 * When the state holds exactly two message entries, it loads the first message into the store and
 * saves the last one. It then emits NOTIFY and CHANGED if notifyEnabled is set, and always
 * refreshes.
 */
package app.chat2

class ProcessStateCoroutine(
    private val viewModel: ChatPresenter
) {
    suspend operator fun invoke() {
        if (viewModel._state.value.entries.filterIsInstance<MessageEntry>().size == 2) {
            val first = viewModel.repository.loadFirstMessage()
            viewModel.messageStore.update(false) {
                append(first)
            }
            viewModel.messageStore.save(viewModel.repository.loadLastMessage())
        }
        if (viewModel.notifyEnabled) {
            viewModel.events.emit(ChatEvent.NOTIFY)
            viewModel.events.emit(ChatEvent.CHANGED)
        }
        viewModel.refresh()
    }
}
