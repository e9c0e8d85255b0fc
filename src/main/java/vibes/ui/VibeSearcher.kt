/*
 * Runs a text search for vibes of the presenter's screen type, turning the query into a String
 * first.
 */
package vibes.ui

import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.Vibe
import kotlinx.coroutines.CoroutineScope

class VibeSearcher(
    private val viewModel: VibesScreenPresenterBase,
    private val query: CharSequence
) : suspend (CoroutineScope) -> List<Vibe> {
  override suspend fun invoke(scope: CoroutineScope): List<Vibe> {
    return MochaSdk.Search().searchVibes(viewModel.screenType, query.toString())
  }
}
