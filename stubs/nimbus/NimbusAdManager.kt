// Stand-in for the Nimbus ads SDK (an outside ad service): the ad manager and its load and show
// calls. There is no ad server here, so every request answers "no fill" through the error
// listener, as the SDK does when no bid wins.
package ads

import android.app.Activity
import android.view.ViewGroup
import app.cache.config.EditorHolder
import kotlinx.coroutines.CoroutineScope
import request.AdRequest

/** The error type that an unfilled request gets here (the ad error, `EditorHolder`, keeps its type as an int). */
private const val NO_BID = 1

interface AdErrorListener {
    fun onAdError(adError: EditorHolder)
}

class AdManager {
    /** Requests an ad for the request; the listener hears the answer. */
    fun request(request: AdRequest, listener: AdErrorListener) {
        listener.onAdError(EditorHolder(NO_BID, "No fill for ${request.name}", null))
    }
}

/** Loads a banner into the view group. */
class AdLoadCoroutine(
    private val request: AdRequest,
    private val manager: AdManager,
    @Suppress("unused") private val viewGroup: ViewGroup,
    private val listener: AdErrorListener,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = manager.request(request, listener)
}

/** Loads an interstitial and shows it over the activity. */
class AdShowCoroutine(
    private val request: AdRequest,
    private val manager: AdManager,
    @Suppress("unused") private val activity: Activity,
    private val listener: AdErrorListener,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = manager.request(request, listener)
}
