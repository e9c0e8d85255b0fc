/*
 * Drives JalbedorTextChatView's drag-to-resize gesture with hand-made touch events and checks the
 * keyboard height it writes back. The ViewsHandler is a reflection proxy that only stores
 * keyboardHeight for its getter and setter and returns null for every other method. The test
 * therefore sees exactly the height the view's height manager settles on, starting from 300.
 */
package com.jalbedor.tappatext

import android.os.Looper
import android.view.MotionEvent
import app.keyboard.core.ViewsHandler
import com.jalbedor.tappatext.presentation.chat.JalbedorTextChatView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class JalbedorTextChatViewTest {
    private var keyboardHeight = 300
    private val keyboard = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ViewsHandler::class.java)) { _, method, args ->
        when (method.name) {
            "getKeyboardHeight" -> keyboardHeight
            "setKeyboardHeight" -> { keyboardHeight = args[0] as Int; null }
            else -> null
        }
    } as ViewsHandler
    private val view = JalbedorTextChatView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())

    /**
     * Sends a down, then a move to the midpoint (first to the intercept check, then to the
     * handler), a move to the end at half the duration and an up at the full duration, so speed is
     * distance over millis: 100 px in 1000 ms is slow, 300 px in 100 ms is a fling. It then idles
     * one simulated second so any settling finishes.
     */
    private fun drag(fromY: Float, toY: Float, millis: Long) {
        fun event(action: Int, y: Float, time: Long) = MotionEvent.obtain(0, time, action, 10f, y, 0)
        // A down alone is never intercepted; x stays at 10 throughout, so only vertical motion
        // counts.
        assertFalse(view.onInterceptTouchEvent(view, event(MotionEvent.ACTION_DOWN, fromY, 0)))
        val middle = (fromY + toY) / 2
        assertTrue("a drag at the list's end takes the gesture", view.onInterceptTouchEvent(view, event(MotionEvent.ACTION_MOVE, middle, 1)))
        view.onTouchEvent(view, event(MotionEvent.ACTION_MOVE, middle, 1))
        view.onTouchEvent(view, event(MotionEvent.ACTION_MOVE, toY, millis / 2))
        view.onTouchEvent(view, event(MotionEvent.ACTION_UP, toY, millis))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test fun draggingTheChatListResizesTheKeyboardAndSettlesAtAnEnd() {
        var expanded = 0
        view.scrollListener = keyboard
        view.heightManager.viewsHandler = keyboard
        view.heightManager.onExpanded = { expanded++ }
        // A slow, short drag down snaps back to the keys' own height.
        drag(500f, 600f, 1000)
        assertEquals(300, keyboardHeight)
        assertFalse(view.heightManager.expanded)
        // A fast drag down is a fling: the keys go out of sight and the list is expanded.
        drag(100f, 400f, 100)
        assertEquals(0, keyboardHeight)
        assertTrue(view.heightManager.expanded)
        // onExpanded ran once, for the fling only, not for the drag that snapped back.
        assertEquals(1, expanded)
    }
}
