// The banner's shared refresh period: while it runs no banner above the keyboard requests a new ad;
// GlobalRefreshTimer ends it when the period is over.
package backgrounds

import app.banner.GlobalRefreshTimer
import app.banner.NimbusBannerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object ButtonBackgrounds {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @JvmStatic
    fun inRefreshPeriod(): Boolean = NimbusBannerView.refreshing.get()

    /**
     * Starts a refresh period of [refreshSeconds] (the above-keyboard config's refresh rate; null
     * keeps the current period length), replacing one that runs.
     */
    @JvmStatic
    fun startRefreshPeriod(refreshSeconds: Int?) {
        if (refreshSeconds != null) NimbusBannerView.defaultRefreshSeconds = refreshSeconds
        NimbusBannerView.sharedRefreshJob?.cancel(null)
        NimbusBannerView.refreshEndMillis = System.currentTimeMillis() + NimbusBannerView.defaultRefreshSeconds * 1000L
        NimbusBannerView.refreshing.set(true)
        NimbusBannerView.sharedRefreshJob = scope.launch(block = GlobalRefreshTimer())
    }
}
