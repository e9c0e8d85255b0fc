/*
 * Suspends for delayDuration, then sets the transition's target state to false; cancellation
 * during the delay leaves it unchanged.
 */
package app.ui.fix

import kotlin.time.Duration
import kotlinx.coroutines.delay
import androidx.compose.animation.core.MutableTransitionState

class DelayedFalseSetter(
    private val delayDuration: Duration,
    private val state: MutableTransitionState<Boolean>,
) {
    suspend operator fun invoke() {
        delay(delayDuration)
        state.targetState = false
    }
}
