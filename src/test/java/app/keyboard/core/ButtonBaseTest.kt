/*
 * Uses a minimal ButtonBase subclass to check notification order, listener removal, the stored
 * badge count and the default press style.
 */
package app.keyboard.core

import org.junit.Assert.assertEquals
import org.junit.Test

/** Toolbar button state: each change notifies the tag first, then the listeners in order. */
class ButtonBaseTest {
    private class Button : ButtonBase() {
        /**
         * Counts onAction calls; the test itself never triggers one.
         */
        var actions = 0
        override fun onAction() { actions++ }
    }

    @Test
    fun settersNotifyTagThenListenersAndRemovedListenersStopHearing() {
        val calls = ArrayList<String>()
        val button = Button()
        // Held as a named value so the same reference can be passed to removeListener.
        val first: () -> Unit = { calls.add("first") }
        button.tag = { calls.add("tag") }
        button.addListener(first)
        button.addListener { calls.add("second") }
        button.setVisible(true)
        assertEquals(listOf("tag", "first", "second"), calls)
        calls.clear()
        button.removeListener(first)
        // After removal, the change reaches only the tag and the remaining listener.
        button.setBadgeCount(3)
        assertEquals(listOf("tag", "second"), calls)
        assertEquals(3, button.badgeCount)
        assertEquals(PressStyle.DEFAULT, button.behavior)
    }
}
