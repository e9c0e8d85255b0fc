package app.slider

import androidx.compose.material.ripple.StateLayer
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D

/**
 * Animates to the specified value.
 */
internal class AnimateToValue(
    private val receiver: StateLayer,
    private val target: Float,
    private val spec: AnimationSpec<Float>,
) {
    /**
     * At runtime only the Animatable class is checked. Its Float type arguments are not checked.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke() {
        (receiver.animatedAlpha as Animatable<Float, AnimationVector1D>).animateTo(target, spec)
    }
}
