/*
 * Answers whether the presenter's screen type has any recent items, asking the GIF store for GIF
 * screens and otherwise running HasRecentVibes on the SDK's IO dispatcher.
 */
package vibes.ui

import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.vibes.HasRecentVibes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class RecentGifsChecker(private val viewModel: VibesScreenPresenterBase) : suspend (CoroutineScope) -> Boolean {
  override suspend fun invoke(scope: CoroutineScope): Boolean {
    return if (viewModel.screenType.isGif()) {
      MochaSdk.Gifs().hasRecentGifs()
    } else {
      MochaSdk.Vibes().let { withContext<Boolean>(it.ioDispatcher, HasRecentVibes(it, viewModel.screenType)) }
    }
  }
}
