package app.toolbar

/** What the toolbar row shows: its buttons, the suggestion strip, or a clipboard chip ([ClipboardItem]). */
interface ToolbarState

/** The toolbar shows its buttons. */
object ButtonsState : ToolbarState {
    override fun toString() = "ButtonsState"
}

/** The toolbar shows the suggestion strip. */
object SuggestionsState : ToolbarState {
    override fun toString() = "SuggestionsState"
}
