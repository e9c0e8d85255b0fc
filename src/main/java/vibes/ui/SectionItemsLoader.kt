/*
 * Loads the items for one section of the vibes screen: a pack section yields that pack's GIFs or
 * vibes, and the recent section yields recent GIFs or vibes, by screen type.
 */
package vibes.ui

import pack.PackNameHolder
import pack.RecentItem
import pack.SectionItem as VibesSectionView
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.Vibe
import com.qualeren.sdk.vibes.LoadRecentVibes
import kotlinx.coroutines.withContext

class SectionItemsLoader(
    private val item: VibesSectionView,
    private val viewModel: VibesScreenPresenterBase
) : suspend () -> List<*> {
  override suspend fun invoke(): List<*> {
    // A section that is neither a pack holder nor the recent item makes this throw
    // IllegalArgumentException.
    return if (item is PackNameHolder) {
      if (viewModel.screenType.isGif()) MochaSdk.Gifs().getGifsForCategory(item.pack)
      else MochaSdk.Vibes().searchVibes(viewModel.screenType, item.pack.id)
    } else if (item is RecentItem) {
      if (viewModel.screenType.isGif()) MochaSdk.Gifs().getRecentGifs()
      else MochaSdk.Vibes().let {
        withContext<List<Vibe>>(it.ioDispatcher, LoadRecentVibes(it, viewModel.screenType))
      }
    } else throw IllegalArgumentException()
  }
}
