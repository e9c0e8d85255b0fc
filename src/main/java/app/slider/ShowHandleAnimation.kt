/*
 * Fades primaryAlpha to 1 over 225 ms with FastOutSlowIn easing. collectGesture runs it beside the
 * secondary fade.
 */
package app.slider

import androidx.compose.animation.core.tween

/**
 * Shows the primary handle.
 */
internal class ShowHandleAnimation(
    private val state: GestureTracker,
) {
    suspend operator fun invoke() {
        state.primaryAlpha.animateTo(1.0f, tween(durationMillis = 225, easing = androidx.compose.animation.core.FastOutSlowInEasing))
    }
}
