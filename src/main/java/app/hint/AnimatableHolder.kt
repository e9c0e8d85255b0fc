// A chat list row that runs animations: the list cancels them when the row is recycled, the chat screen
// releases them when it closes.
package app.hint

interface AnimatableHolder {
    /** Stops the row's running animators (fades, pulses, the reveal). */
    fun cancelAnimations()

    /** Called when the screen closes: nothing of the row keeps animating. */
    fun release()
}
