// Stand-in for the Nimbus ads SDK (an outside ad service): whether the SDK has been started.
package status

object SdkState {
    var initialized: Boolean = false
}
