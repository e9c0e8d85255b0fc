package app.keyboard.core

/**
 * A toolbar button that explains itself with a tooltip while it is disabled. The tooltip shows
 * [label]; [reset] runs when it is shown and [onTooltipDismissed] when the user closes it.
 */
interface ToolbarButtonTooltipHandler {
    val label: String?

    fun reset()

    fun onTooltipDismissed()
}
