/*
 * Maps each sticker pack to a PackView with up to five sticker URLs and its sticker count, then
 * reports the list.
 */
package app.stickers.ui

import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.Vibe

internal class LoadStickerPacksJob(
  private val viewModel: StickerPacksViewModel,
) {
  suspend operator fun invoke() {
    val mochaSdk = MochaSdk.Vibes().loadVibes(Vibe.Type.STICKER).map {
      val vibes = MochaSdk.Vibes().searchVibes(Vibe.Type.STICKER, it.id)
      val stickerUrls = vibes.take(5).mapNotNull { vibe -> vibe.firstCreativeUrl }
      PackView(it.id, it.name, ArrayList(stickerUrls), vibes.size)
    }
    // With no job set, as after onStop, the list is dropped but loaded is still set.
    viewModel.job?.invoke(mochaSdk)
    viewModel.loaded = true
  }
}
