package app.popup

/** Where a full-screen tooltip's bubble stands over the keyboard. */
enum class TooltipPosition(val gravity: Int) {
    DEFAULT(android.view.Gravity.CENTER),
    TOP(android.view.Gravity.TOP or android.view.Gravity.CENTER_HORIZONTAL),
    BOTTOM(android.view.Gravity.BOTTOM or android.view.Gravity.CENTER_HORIZONTAL),
}
