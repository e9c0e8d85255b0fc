/*
 * Suspends while the coordinator handles an input event for a URI.
 */
package app.intent

import android.net.Uri
import android.view.InputEvent

internal suspend fun handleInputEvent(dispatcher: IntentDispatcher, uri: Uri, event: InputEvent) {
    dispatcher.coordinator.handleInputEvent(uri, event)
}
