/*
 * Waits five seconds, then shows the banner's ad unless the banner has been detached or already
 * displays an ad.
 */
package app.banner

import app.core.LogFacade.logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class RetryAdJob(
    private val banner: NimbusBannerView,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        delay(5000) // Retry after 5 seconds
        
        // Either flag may have changed during the five-second wait.
        if (!banner.detached && !banner.adDisplayed) {
            logger.verbose("NIMBUS_BANNER: Retrying ad after failure")
            banner.showAd()
        }
    }
}
