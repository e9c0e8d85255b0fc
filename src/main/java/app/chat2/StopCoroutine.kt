/*
 * Emits a single STOP event on the presenter's event stream.
 */
package app.chat2

class StopCoroutine(
    private val viewModel: ChatPresenter
) {
    suspend operator fun invoke() {
        viewModel.events.emit(ChatEvent.STOP)
    }
}
