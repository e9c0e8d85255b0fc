package app.ui.fix

import kotlin.time.Duration
import kotlinx.coroutines.delay
import z.J_2

class DelayedFalseSetter(
    private val delayDuration: Duration,
    private val state: J_2,
) {
    /**
     * Cancelling during the delay keeps the flag; a non-positive duration clears at once.
     */
    suspend operator fun invoke() {
        delay(delayDuration)
        state.c.value = false
    }
}
