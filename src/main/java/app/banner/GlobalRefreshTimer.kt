package app.banner

import app.core.LogFacade.logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class GlobalRefreshTimer : suspend (CoroutineScope) -> Unit {
    
    /**
     * Cancelling during the delay also reaches the catch, so the refreshing flag is released on
     * every exit path; a 30-second period waits 30000 ms.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Wait for the complete global refresh period
            delay(NimbusBannerView.defaultRefreshSeconds * 1000L)

            // Reset the global refresh lock when time is up
            NimbusBannerView.refreshing.set(false)
            logger.verbose("NIMBUS_BANNER: Global refresh period expired automatically")
        } catch (e: Exception) {
            logger.error("NIMBUS_BANNER: Error in global refresh timer", e)
            // Still release the lock on error
            NimbusBannerView.refreshing.set(false)
        }
    }
}
