/*
 * Waits a fixed 100 ms, then sets flag to true and only after that moves the transition's target
 * to true; cancelling during the delay changes neither.
 */
package app.ui.fix

import androidx.compose.runtime.MutableState
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import androidx.compose.animation.core.MutableTransitionState

class DelayedTrueSetter(
    private val state: MutableTransitionState<Boolean>,
    private val flag: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        delay(100.milliseconds)
        flag.value = true
        state.targetState = true
    }
}
