// The banner's onAdSizeReady callback (app/ui2/DispatchLambda's kind 4, a merged class that stays
// out): gives the view the ad's aspect ratio at its current width.
package app.banner

import app.core.LogFacade
import kotlin.math.roundToInt

class AdSizeCallback(private val view: NimbusBannerView) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        val width = (p1 as Number).toInt()
        val height = (p2 as Number).toInt()
        LogFacade.logger.debug("NIMBUS_BANNER: onAdSizeReady $width x $height")
        // A 320x50 ad in a 1080-pixel-wide view gives 168.75, rounded to 169.
        val scaledHeight = (view.width * (height.toFloat() / width)).roundToInt()
        val lp = checkNotNull(view.layoutParams) { "the banner has no layout params" }
        lp.height = scaledHeight
        view.layoutParams = lp
    }
}
