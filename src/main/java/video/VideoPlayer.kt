package video

import android.view.View

/**
 * A video player of the hub (YouTube or Twitch) as the hub's view drives it. None is built here:
 * the players are ExoPlayer and YouTube-player code merged into app/playback (out of the build).
 */
interface VideoPlayer {
    val view: View
    fun setDetached(detached: Boolean)
    fun stop()
    fun setInline(inline: Boolean)
}
