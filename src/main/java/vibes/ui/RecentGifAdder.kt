/*
 * Records the vibe held by a MediaView as recently used, choosing the GIF store or the vibes store
 * by the vibe's type.
 */
package vibes.ui

import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.vibes.RecordRecentVibe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class RecentGifAdder(private val source: VibeSource) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Throws ClassCastException unless source is a MediaView.
    val vibe = (source as MediaView).vibe
    // Non-GIF vibes are recorded through RecordRecentVibe on the SDK's IO dispatcher instead.
    if (vibe.type.isGif()) {
      MochaSdk.Gifs().addRecentGif(vibe.id)
    } else
      MochaSdk.Vibes().let { withContext<Unit>(it.ioDispatcher, RecordRecentVibe(it, vibe.id)) }
  }
}
