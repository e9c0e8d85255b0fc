package analytics

import app.keyboard.core.ImeLifecycleListener

/**
 * The keyboard's typing analytics: it follows the keyboard's lifecycle (a typing session runs from
 * start to stop) and counts what the user does on the keys.
 */
interface KeyboardAnalytics : ImeLifecycleListener {
    /** Adds one to the named counter of the current typing session. */
    fun reportCount(name: String)
}
