/*
 * Suspends while the Animatable in the receiver's f field animates to 0 with the stored spec, the
 * same as AnimateToValue with a zero target.
 */
package app.slider

import E5.o_2
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D

/**
 * Animates to zero.
 */
internal class AnimateToZero(
    private val receiver: o_2,
    private val spec: AnimationSpec<Float>,
) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke() {
        (receiver.f as Animatable<Float, AnimationVector1D>).animateTo(0.0f, spec)
    }
}
