/*
 * Emits RESET and then CHANGED on the presenter's event stream, then refreshes the presenter.
 */
package app.chat2

class ResetChatCoroutine(
    private val viewModel: ChatPresenter
) {
    suspend operator fun invoke() {
        viewModel.events.emit(ChatEvent.RESET)
        viewModel.events.emit(ChatEvent.CHANGED)
        viewModel.refresh()
    }
}
