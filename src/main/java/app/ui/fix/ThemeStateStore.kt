package app.ui.fix

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.mutableStateOf
import kotlin.time.Duration.Companion.milliseconds

/**
 * The splash's state (the name comes from the shrunk build): the logo fades in shortly after the
 * start, stays for `duration` and fades out; then `onFinished` moves the flow to its next step.
 */
class ThemeStateStore(val onFinished: () -> Unit) {
    val visibility = MutableTransitionState(false)
    val started = mutableStateOf(false)
    val duration = 1500.milliseconds

    /** The fade-out ran to its end after the splash had shown. */
    val isFinished: Boolean
        get() = started.value && visibility.isIdle && !visibility.currentState
}
