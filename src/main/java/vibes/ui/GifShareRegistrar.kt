package vibes.ui

import com.qualeren.sdk.MochaSdk
import kotlinx.coroutines.CoroutineScope

class GifShareRegistrar(private val source: VibeSource) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // source must be a MediaView or this cast throws ClassCastException.
    MochaSdk.Gifs().registerGifShare((source as MediaView).vibe)
  }
}
