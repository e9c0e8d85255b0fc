package app.slider

import androidx.compose.material.ripple.StateLayer
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D

/**
 * Animates to zero.
 */
internal class AnimateToZero(
    private val receiver: StateLayer,
    private val spec: AnimationSpec<Float>,
) {
    /**
     * Same unchecked cast as AnimateToValue. Suspends until the value reaches zero.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke() {
        (receiver.animatedAlpha as Animatable<Float, AnimationVector1D>).animateTo(0.0f, spec)
    }
}
