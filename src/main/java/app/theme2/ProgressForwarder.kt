/*
 * Suspends until the channel accepts the progress value, which is passed on unchanged.
 */
package app.theme2

import kotlinx.coroutines.channels.SendChannel

internal suspend fun forwardProgress(channel: SendChannel<Float>, value: Float) {
    channel.send(value)
}
