/*
 * Suspends for the given number of milliseconds, then resumes the paused animator.
 */
package app.hint

import android.animation.Animator

internal class AnimatorResumeTask(
    private val delay: Long,
    private val animator: Animator,
) {
    suspend fun invoke() {
        kotlinx.coroutines.delay(delay)
        animator.resume()
    }
}
