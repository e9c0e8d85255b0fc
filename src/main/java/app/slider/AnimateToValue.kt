/*
 * Suspends while the Animatable in the receiver's f field animates to the stored target with the
 * stored spec.
 */
package app.slider

import E5.o_2
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D

/**
 * Animates to the specified value.
 */
internal class AnimateToValue(
    private val receiver: o_2,
    private val target: Float,
    private val spec: AnimationSpec<Float>,
) {
    /**
     * Type arguments are erased, so only the Animatable class of f is checked.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke() {
        (receiver.f as Animatable<Float, AnimationVector1D>).animateTo(target, spec)
    }
}
