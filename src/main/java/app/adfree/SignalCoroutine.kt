/*
 * Emits the Signal event on the view model's events flow.
 */
package app.adfree

suspend fun UpgradeViewModel.signalCoroutine() {
    events.emit(
        UpgradeEvent.Signal
    )
}
