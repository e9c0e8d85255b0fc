package com.qualeren.keyboard.framework.toolbar

import android.os.Looper
import android.widget.TextView
import app.core.AppHelpers
import app.keyboard.core.ButtonBase
import app.toolbar.ButtonsState
import app.toolbar.ClipboardItem
import app.toolbar.ClipboardView
import app.toolbar.SuggestionsState
import app.toolbar.copy
import com.qualeren.sdk.clipboard.ClipboardOverride
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The toolbar row over the keys: its buttons, the suggestions and the clipboard chip. */
@RunWith(RobolectricTestRunner::class)
class ToolbarViewTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var toolbar: ToolbarView

    @Before
    fun start() {
        AppHelpers.initializeApp(context)
        toolbar = ToolbarView(context, null)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun copiedTextShowsAsAChipThatPastesWhenTappedUntilTheUserTypes() {
        toolbar.onClipboardChanged("copied text", ClipboardOverride(), true)
        idle()
        assertEquals(ClipboardItem(null, "copied text"), toolbar.state)

        // the SDK's override wins over the system clipboard
        toolbar.onClipboardChanged("copied text", ClipboardOverride("promo", "CODE10"), true)
        idle()
        assertEquals(ClipboardItem("promo", "CODE10"), toolbar.state)
        var tapped = false
        toolbar.onClipboardClicked = { tapped = true }
        val chip = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ClipboardView>().single().textView
        assertEquals("CODE10", chip.text.toString())
        chip.performClick()
        assertTrue(tapped)

        toolbar.clipboardState.value = toolbar.clipboardState.value.copy(userTyped = true)
        idle()
        assertEquals(SuggestionsState, toolbar.state)
    }

    @Test
    fun buttonsThatDoNotFitGoBehindTheMoreButton() {
        toolbar.state = ButtonsState
        val buttons = List(20) { i -> object : ButtonBase() { override fun onAction() {} }.apply { title = "b$i" } }
        toolbar.setButtons(buttons)
        val row = toolbar.toolbarButtonsView
        assertNotNull(row.moreButton)
        assertTrue(row.hiddenButtons.isNotEmpty())
        assertEquals(buttons.toSet(), (row.shownButtons + row.hiddenButtons).toSet())
    }
}
