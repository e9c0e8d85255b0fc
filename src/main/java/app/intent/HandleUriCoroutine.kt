/*
 * Suspends while the dispatcher's coordinator handles the given URI.
 */
package app.intent

import android.net.Uri

internal suspend fun handleUri(dispatcher: IntentDispatcher, uri: Uri) {
    dispatcher.coordinator.handleUri(uri)
}
