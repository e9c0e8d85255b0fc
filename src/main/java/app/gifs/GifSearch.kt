package app.gifs

import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.Vibe
import kotlinx.coroutines.CoroutineScope

/** The GIF panel's typed search: the GIFs that the GIF service finds for the query. */
class GifSearch(private val query: CharSequence) : suspend (CoroutineScope) -> List<Vibe> {
    override suspend fun invoke(scope: CoroutineScope): List<Vibe> = MochaSdk.Gifs().searchGifs(query.toString())
}
