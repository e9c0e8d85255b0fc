package app.banner

import app.logging.logger
import kotlinx.coroutines.delay

class RetryAdJob(private val banner: NimbusBannerView) {
    suspend operator fun invoke() {
        delay(5000) // Retry after 5 seconds
        
        // Skip the retry if the view detached or an ad appeared meanwhile.
        if (!banner.detached && !banner.adDisplayed) {
            logger.verbose("NIMBUS_BANNER: Retrying ad after failure")
            banner.showAd()
        }
    }
}
