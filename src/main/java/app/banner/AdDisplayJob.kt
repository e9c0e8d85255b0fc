/*
 * Waits the configured delay, then shows the banner's ad only if the banner is not detached and no
 * ad is displayed yet; an exception during the wait or the display is logged, not rethrown.
 */
package app.banner

import app.core.LogFacade.logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class AdDisplayJob(
    private val delayMillis: Long,
    private val banner: NimbusBannerView,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            logger.verbose("NIMBUS_BANNER: Scheduled ad display after ${delayMillis}ms")
            delay(delayMillis)
            // Read once so the check and the log message below report the same state.
            val detached = banner.detached
            if (!detached && !banner.adDisplayed) {
                logger.verbose("NIMBUS_BANNER: Refresh delay completed, showing ad now")
                banner.showAd()
            } else {
                logger.verbose("NIMBUS_BANNER: Refresh delay completed, but ${if (detached) "view is destroyed" else "ad is already displayed"}")
            }
        } catch (e: Exception) {
            logger.error("NIMBUS_BANNER: Error in ad scheduling timer", e)
        }
    }
}
