package app.slider

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Defines the internal state of the slider.
 */
internal class GestureTracker(
    var initialState: androidx.compose.ui.geometry.Offset,
    val threshold: Float,
    val enabled: Boolean,
) {
    /**
     * The position of the dragging slider at the start of a drag.
     */
    var dragStart: Float? = null

    /**
     * The position of the dragging slider at the end of a drag.
     */
    var dragEnd: Float? = null

    /**
     * Whether the slider is currently being dragged.
     */
    val isDragging = mutableStateOf(false)

    /**
     * The current state of the slider.
     */
    var currentState: androidx.compose.ui.geometry.Offset? = null

    /**
     * The alpha of the non-dragging slider.
     */
    val indicatorAlpha: Animatable<Float, AnimationVector1D> = Animatable(0f, Float.VectorConverter)

    /**
     * The alpha of the primary drag handle.
     */
    val primaryAlpha: Animatable<Float, AnimationVector1D> = Animatable(0f, Float.VectorConverter)

    /**
     * The alpha of the secondary drag handle.
     */
    val secondaryAlpha: Animatable<Float, AnimationVector1D> = Animatable(0f, Float.VectorConverter)

    /**
     * A deferred that is completed once the drag gesture finishes.
     */
    val completion: CompletableDeferred<Unit> = CompletableDeferred()

    /**
     * Indicates that the popup is visible and capturing drag gestures.
     */
    val isVisible = mutableStateOf(false)

    /**
     * Shows both handles, marks dragging and waits for completion. It then hides the indicator and
     * returns only after the fade-out ends.
     */
    suspend fun collectGesture() {
        // coroutineScope waits for both fade-ins, so isDragging turns true only once both handles
        // are opaque.
        coroutineScope {
            launch { ShowHandleAnimation(this@GestureTracker)() }
            launch { ShowSecondaryAnimation(this@GestureTracker)() }
        }
        isDragging.value = true
        // The deferred is created once, so a second call skips this wait after the first
        // completion.
        completion.await()
        coroutineScope {
            launch { HideIndicatorAnimation(this@GestureTracker)() }
        }
    }
}
