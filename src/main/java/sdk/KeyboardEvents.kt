package sdk

/**
 * Requests that parts of the SDK make to the running keyboard. The keyboard sets the actions
 * while it shows and clears them when it hides; a request while none is set does nothing.
 */
class KeyboardEvents {
    @JvmField
    var hideKeyboardAction: (() -> Unit)? = null

    fun hideKeyboard() {
        hideKeyboardAction?.invoke()
    }
}
