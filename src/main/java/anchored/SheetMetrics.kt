package anchored

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.flow.MutableStateFlow
import sheets.SheetValue

/**
 * The upgrade sheet's position: its top ([offset], px from the top of its layout; NaN until laid
 * out), the top it rests at for each value (its anchors) and the value it rests in.
 */
class SheetMetrics(initialValue: SheetValue) {
    @JvmField val offset: MutableState<Float> = mutableStateOf(Float.NaN)
    @JvmField val currentValue = MutableStateFlow(initialValue)
    private val anchors = mutableStateOf(Anchors(emptyMap()))

    fun anchors(): Anchors = anchors.value

    /** The anchors, as the sheet's callers read them (`stateHolder.current().states`). */
    fun current(): Anchors = anchors.value

    /** New anchors (the layout or the sheet's body changed size): a sheet at rest moves to its value's anchor. */
    fun updateAnchors(states: Map<SheetValue, Float>) {
        if (states == anchors.value.states) return
        anchors.value = Anchors(states)
        states[currentValue.value]?.let { offset.value = it }
    }

    class Anchors(@JvmField val states: Map<SheetValue, Float>) {
        fun minPosition(): Float = states.values.minOrNull() ?: Float.NaN
        fun maxPosition(): Float = states.values.maxOrNull() ?: Float.NaN
    }
}
