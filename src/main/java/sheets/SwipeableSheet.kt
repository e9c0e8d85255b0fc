package sheets

import anchored.SheetMetrics
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.runtime.snapshotFlow
import app.swipeable.SwipeableDefaults
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlin.math.abs

/**
 * The upgrade sheet's state: it moves the sheet between its anchors (animated) and follows a drag;
 * [confirmValueChange] decides whether a drag may settle in a value.
 */
class SwipeableSheet(initialValue: SheetValue, private val confirmValueChange: (SheetValue) -> Boolean) {
    @JvmField val state = SheetMetrics(initialValue)

    val stateHolder: SheetMetrics get() = state

    /** Moves the sheet to [value]'s anchor (once the layout has given it one) and rests it there. */
    suspend fun setState(value: SheetValue) {
        val target = snapshotFlow { state.anchors().states[value] }.filterNotNull().first()
        val from = state.offset.value
        if (!from.isNaN() && from != target) {
            @Suppress("UNCHECKED_CAST")
            animate(from, target, animationSpec = SwipeableDefaults.defaultSpec as AnimationSpec<Float>) { position: Float, _: Float -> state.offset.value = position }
        }
        state.offset.value = target
        state.currentValue.value = value
    }

    /** A drag by [delta] px, kept between the anchors. */
    fun dragBy(delta: Float) {
        val position = state.offset.value
        if (position.isNaN()) return
        state.offset.value = (position + delta).coerceIn(state.anchors().minPosition(), state.anchors().maxPosition())
    }

    /** The drag ended: the sheet settles at the anchor nearest to where it was flung or let go. */
    suspend fun settle(velocity: Float) {
        val position = state.offset.value
        val anchors = state.anchors().states
        if (position.isNaN() || anchors.isEmpty()) return
        val target = if (abs(velocity) > FLING_VELOCITY) {
            anchors.entries.filter { if (velocity > 0) it.value >= position else it.value <= position }
                .minByOrNull { abs(it.value - position) }?.key
        } else null
        val nearest = target ?: anchors.entries.minBy { abs(it.value - position) }.key
        setState(if (confirmValueChange(nearest)) nearest else state.currentValue.value)
    }

    private companion object {
        /** px per second past which a drag's end counts as a fling toward the next anchor. */
        const val FLING_VELOCITY = 500f
    }
}
