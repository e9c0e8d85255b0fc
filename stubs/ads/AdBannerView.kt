// Stand-in for the Nimbus banner view that the search widget shows in its advert slot. No ad
// network is reachable here: the banner stays empty (no fill), so it never reports a failed load.
package ads

import android.content.Context
import android.widget.FrameLayout

class AdBannerView(context: Context) : FrameLayout(context) {
    private var adFailedListener: (() -> Unit)? = null

    /** Called when the banner could not load an ad. */
    fun setAdFailedListener(listener: () -> Unit) {
        adFailedListener = listener
    }

    /** Lets the banner go: its views and listener. */
    fun destroy() {
        adFailedListener = null
        removeAllViews()
    }
}
