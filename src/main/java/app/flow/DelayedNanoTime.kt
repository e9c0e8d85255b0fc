/*
 * Waits 16 ms, then passes the current System.nanoTime() to the block.
 */
package app.flow

import kotlinx.coroutines.delay

internal class DelayedNanoTime(private val block: (Long) -> Any?) {

    suspend operator fun invoke(): Any? {
        delay(16L)
        return block(System.nanoTime())
    }
}
