/*
 * Starts a CalsaraIME on an empty plain-text field and drives the toolbar's more button. The first
 * press makes ExpandButtonController the only screen, hides the keys and fills a RecyclerView with
 * one item per hidden toolbar button. The second press empties the screen stack and shows the keys
 * again. A third press, followed by a tap on the TappaTextButton's cell, leaves ChatScreen as the
 * only screen and clears the expand button's expanded flag.
 */
package app.ui3

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.chat2.ChatScreen
import app.keyboard.core.ScreenNavigator
import com.calsara.keyboard.CalsaraIME
import com.qualeren.keyboard.framework.MochaIME
import com.qualeren.keyboard.framework.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import text.TappaTextButton
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The toolbar's "more" button in the keyboard service: the buttons that do not fit, as a grid. */
@RunWith(RobolectricTestRunner::class)
class ExpandedButtonsGridTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Input starts before the input view is created. The view is then set as an activity's content
     * so it is attached to a window, and the looper is idled so posted toolbar work has run before
     * the test reads it.
     */
    private fun startKeyboard(): MochaIME {
        val ime = Robolectric.buildService(CalsaraIME::class.java).create().get()
        val field = EditText(ime).apply { inputType = InputType.TYPE_CLASS_TEXT }
        val info = EditorInfo().apply { packageName = context.packageName }
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(field.onCreateInputConnection(info), info)
        val keyboard = ime.onCreateInputView()
        ime.onStartInputView(info, false)
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(keyboard)
        idle()
        return ime
    }

    /**
     * Runs every task queued on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun moreShowsTheButtonsThatDoNotFitAsAGridAndATapRunsTheButton() {
        val ime = startKeyboard()
        // A plain text field with no text: the toolbar shows its buttons.
        val row = ime.viewBinding!!.toolbarView.toolbarButtonsView
        val hidden = row.hiddenButtons
        // The final step needs a TappaTextButton among the hidden buttons, so its presence is
        // checked up front.
        assertTrue(hidden.any { it is TappaTextButton })
        val navigator = ime.navigator as ScreenNavigator
        val keys = ime.viewBinding!!.keyboardView!!

        // "more": the hidden buttons, one cell each, in the keys' place.
        row.moreButton!!.performClick()
        idle()
        assertTrue(navigator.screenStack.single() is ExpandButtonController)
        assertEquals(View.GONE, keys.visibility)
        val grid = ime.keyboardContent!!.findViewById<RecyclerView>(R.id.expand_host_recycler_view)!!
        // Exactly one grid item per hidden button.
        assertEquals(hidden.size, grid.adapter!!.itemCount)
        assertTrue(ime.imeComponent.keyboardExpandButton.expanded)

        // "more" again closes the grid and gives the keys back.
        row.moreButton!!.performClick()
        idle()
        assertFalse(navigator.hasScreen)
        assertEquals(View.VISIBLE, keys.visibility)
        assertFalse(ime.imeComponent.keyboardExpandButton.expanded)

        // A tap on the chat's cell opens the chat in the grid's place.
        row.moreButton!!.performClick()
        idle()
        val cells = ime.keyboardContent!!.findViewById<RecyclerView>(R.id.expand_host_recycler_view)!!
        // A RecyclerView creates view holders only after it is measured and laid out, so it is
        // given an exact 320 by 400 size first.
        cells.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        cells.layout(0, 0, 320, 400)
        // The cell is found at the TappaTextButton's index in hiddenButtons, which relies on the
        // grid keeping the same order as that list.
        val chatCell = cells.findViewHolderForAdapterPosition(hidden.indexOfFirst { it is TappaTextButton })!!.itemView
        chatCell.performClick()
        idle()
        assertTrue(navigator.screenStack.single() is ChatScreen)
        assertFalse(ime.imeComponent.keyboardExpandButton.expanded)
    }
}
