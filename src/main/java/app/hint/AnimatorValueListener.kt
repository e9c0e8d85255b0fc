/*
 * Advances the hint stepper on each animator repeat whose current animated value equals the target
 * value.
 */
package app.hint

import android.animation.Animator
import android.animation.ValueAnimator

internal class AnimatorValueListener(
    private val animator: ValueAnimator,
    private val targetValue: Int,
    private val callback: HintStepper,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {
        val value = animator.animatedValue
        // The cast requires an Int-valued animator, such as one made by ValueAnimator.ofInt. Any
        // other value type throws ClassCastException.
        val intVal = value as Int
        if (intVal == targetValue) {
            callback.step()
        }
    }
}
