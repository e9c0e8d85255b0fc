/*
 * Fades secondaryAlpha to 1 over 225 ms with LinearOutSlowIn easing, the same length as the
 * primary handle fade it runs beside.
 */
package app.slider

import androidx.compose.animation.core.tween

/**
 * Interpolates the alpha of the secondary handle.
 */
internal class ShowSecondaryAnimation(
    private val state: GestureTracker,
) {
    suspend operator fun invoke() {
        state.secondaryAlpha.animateTo(1.0f, tween(durationMillis = 225, easing = androidx.compose.animation.core.LinearOutSlowInEasing))
    }
}
