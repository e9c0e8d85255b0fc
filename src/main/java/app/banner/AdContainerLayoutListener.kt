// Layout listener on the banner's children (app/ads/inline/LayoutChangeListener's kind 1, a merged
// class that stays out): once the ad's container lays out with content, the ad is on screen.
package app.banner

import android.view.View
import android.view.ViewGroup

class AdContainerLayoutListener(private val banner: NimbusBannerView) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        // Other views and empty containers leave the state untouched.
        if (view is ViewGroup && view.childCount != 0) banner.adStateFlow.value = true
    }
}
