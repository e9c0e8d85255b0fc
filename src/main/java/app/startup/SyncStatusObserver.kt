package app.startup

import B8.ScreenHook

/**
 * Hands the screen-opened callback of [tracker] to every registered hook while it runs.
 */
internal class SyncStatusObserver(
    private val tracker: ScreenTracker,
) {
    suspend operator fun invoke() {
        // Suspends as long as hooks emits, attaching the tracker to each emitted list.
        ScreenHook.hooks.collect(SyncEventHandler(tracker, 0))
    }
}
