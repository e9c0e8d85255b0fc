package app.chat2

/**
 * One-off signals from the chat presenter to its screen; each is one of the screen's
 * [ChatScreenAction] markers, which the screen's event handler ([ChatScreenRenderer]) acts on.
 */
object ChatEvent {
    /** The input field took the focus: the keys type into it. */
    @JvmField val SYNC: ChatScreenEvent = ChatScreenAction.onClose
    /** The list was dragged up over the keys: the chat's views come to the front and the field lets go. */
    @JvmField val NOTIFY: ChatScreenEvent = ChatScreenAction.onDismiss
    /** The list changed or moved: it scrolls to its last entry. */
    @JvmField val CHANGED: ChatScreenEvent = ChatScreenAction.onExpand
    /** The list is lowered or the chat cleared: the list settles at the keys' height. */
    @JvmField val RESET: ChatScreenEvent = ChatScreenAction.onClear
    /** An answer is pasted above: the chat's field lets go, the keys type into the app's field. */
    @JvmField val STOP: ChatScreenEvent = ChatScreenAction.onDismiss
    /** A prompt went out: the field empties. */
    @JvmField val SUBMITTED: ChatScreenEvent = ChatScreenAction.onSubmit
    /** The clear-chat button was tapped: the screen asks to confirm. */
    @JvmField val CONFIRM_CLEAR: ChatScreenEvent = ChatScreenAction.onCollapse
}
