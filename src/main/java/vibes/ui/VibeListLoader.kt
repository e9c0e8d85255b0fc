/*
 * Fills the screen with preview items, either content preview GIFs on GIF screens or an unfiltered
 * vibe search otherwise, mapped by the presenter and passed to any attached view.
 */
package vibes.ui

import com.qualeren.sdk.MochaSdk
import kotlinx.coroutines.CoroutineScope

class VibeListLoader(private val viewModel: VibesScreenPresenterBase) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val items = if (viewModel.screenType.isGif()) {
        MochaSdk.Gifs().getContentPreviewGifs()
    } else MochaSdk.Vibes().searchVibes(viewModel.screenType, null)
    val mapped = viewModel.mapItems(items)
    viewModel.view?.updateItems(mapped)
  }
}
