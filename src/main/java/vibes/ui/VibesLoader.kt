/*
 * Searches vibes of a type and query both fixed at construction, through the vibes store.
 */
package vibes.ui

import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.Vibe
import kotlinx.coroutines.CoroutineScope

class VibesLoader(
    private val vibeType: Vibe.Type,
    private val query: String
) : suspend (CoroutineScope) -> List<Vibe> {
    override suspend fun invoke(scope: CoroutineScope): List<Vibe> {
        return MochaSdk.Vibes().searchVibes(vibeType, query)
    }
}
