// Stand-in for the Nimbus ads SDK (an outside ad service): the SDK's entry object. It loads no ads.
package nimbus

object NimbusAds {
    /** Test (sandbox) mode, set at start from the debug flag. */
    @JvmField
    var sandbox: Boolean = false

    /** Debug output of the SDK's video renderer (which is not here: no ad is ever rendered). */
    @JvmField
    var videoDebug: Boolean = false
}
