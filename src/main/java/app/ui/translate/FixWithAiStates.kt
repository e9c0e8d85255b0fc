package app.ui.translate

/** What the fix-with-AI bar shows ([FixWithAiView.setState]). */

/** Ready: the fix and translate buttons (enabled while the field holds text). */
object AdController

/** Working: a fix or translation is on its way; the buttons wait. */
object ContainerView

/** The working state under the name the network observer gives it. */
typealias LoadingState = ContainerView

/** The language screen is open over the keys; the bar offers "done". */
object LoadingView

/** No connection: the bar says so until the connection is back. */
object ViewState {
    @JvmField
    val NO_NETWORK: ViewState = this
}
