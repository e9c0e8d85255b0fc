package app.ui.fix

import N.W_2
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import z.J_2

class DelayedTrueSetter(
    private val state: J_2,
    private val flag: W_2<Boolean>,
) {
    /**
     * Cancelling during the delay leaves both values untouched; flag is set first.
     */
    suspend operator fun invoke() {
        delay(100.milliseconds)
        flag.value = true
        state.c.value = true
    }
}
