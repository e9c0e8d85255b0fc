/*
 * Fades the tracker's indicatorAlpha to 0 over 150 ms with LinearOutSlowIn easing, and suspends
 * until the fade ends.
 */
package app.slider

import androidx.compose.animation.core.tween

/**
 * Hides the value and progress indicator.
 */
internal class HideIndicatorAnimation(
    private val state: GestureTracker,
) {
    suspend operator fun invoke() {
        state.indicatorAlpha.animateTo(0.0f, tween(durationMillis = 150, easing = androidx.compose.animation.core.LinearOutSlowInEasing))
    }
}
