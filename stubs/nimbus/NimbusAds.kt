// Stand-in for the Nimbus ads SDK (an outside ad service): the SDK's entry object. It loads no ads.
package nimbus

object NimbusAds {
    /** Test (sandbox) mode, set at start from the debug flag. */
    @JvmField
    var sandbox: Boolean = false
}
