/*
 * Emits a SYNC event on the presenter's event stream only when enabled is true.
 */
package app.chat2

class FlagSyncCoroutine(
    private val viewModel: ChatPresenter,
    private val enabled: Boolean
) {
    suspend operator fun invoke() {
        if (enabled) {
            viewModel.events.emit(ChatEvent.SYNC)
        }
    }
}
