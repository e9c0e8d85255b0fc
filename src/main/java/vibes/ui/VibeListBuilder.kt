/*
 * Builds the list of sections for the vibes screen from the presenter's fetched packs, adding a
 * recent section only when the screen type has recent items.
 */
package vibes.ui

import pack.PackNameHolder
import pack.RecentItem
import pack.SectionItem as VibesSectionView
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.vibes.HasRecentVibes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import com.qualeren.sdk.Pack

class VibeListBuilder(private val viewModel: VibesScreenPresenterBase) : suspend (CoroutineScope) -> List<VibesSectionView> {
  override suspend fun invoke(scope: CoroutineScope): List<VibesSectionView> {
    // The unchecked cast is not checked per element, so a non-Pack element fails only when the map
    // below uses it as a Pack.
    @Suppress("UNCHECKED_CAST")
    val creatives = viewModel.fetchCreatives() as List<Pack>
    val hasRecent = if (viewModel.screenType.isGif()) {
      MochaSdk.Gifs().hasRecentGifs()
    } else {
      MochaSdk.Vibes().let { withContext<Boolean>(it.ioDispatcher, HasRecentVibes(it, viewModel.screenType)) }
    }
    // The recent section, when there is one, comes before the packs
    return buildList {
      if (hasRecent) add(RecentItem())
      addAll(creatives.map { PackNameHolder(it) })
    }
  }
}
