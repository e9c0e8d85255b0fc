// Stand-in for the Nimbus ads SDK (an outside ad service): the controller of an ad that is on
// screen, with its event listeners.
package app.ads.inline

import java.util.concurrent.CopyOnWriteArraySet

open class InlineAd {
    @JvmField val listeners = CopyOnWriteArraySet<InlineAdCallback>()
    var volume: Int = 0
    var destroyed: Boolean = false
        private set

    /** Removes the ad; its listeners hear DESTROYED (11). */
    open fun destroy() {
        if (destroyed) return
        destroyed = true
        listeners.forEach { it.onStatus(11) }
    }
}
