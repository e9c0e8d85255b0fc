/*
 * Drives a ScreenNavigator with panels that write their show and hide calls into the shared events
 * list, next to a state listener's entries, and checks the combined order after two pushes and a
 * clear.
 */
package app.keyboard.core

import app.analytics.ScreenEvent
import org.junit.Assert.assertEquals
import org.junit.Test

/** One screen shows at a time; listeners hear only when the keyboard gains or loses its screen. */
class ScreenNavigatorTest {
    private val events = ArrayList<String>()

    private inner class Panel(val name: String) : Screen {
        override fun getAnalyticsScreen(): ScreenEvent = ScreenEvent.DEFAULT
        override fun onShow() { events.add("show $name") }
        override fun onHide() { events.add("hide $name") }
    }

    @Test
    fun pushReplacesTheShownScreenAndClearHidesIt() {
        val navigator = ScreenNavigator()
        navigator.stateListeners.add(ScreenStateListener { events.add("has $it") })
        navigator.pushScreen(Panel("emoji"))
        navigator.pushScreen(Panel("gifs"))
        navigator.clearScreens()
        // The listener's "has true" comes after the first show, and its "has false" after the last
        // hide; the second push adds no listener entry.
        assertEquals(listOf("show emoji", "has true", "hide emoji", "show gifs", "hide gifs", "has false"), events)
        assertEquals(0, navigator.screenStack.size)
    }
}
