/*
 * Starts the app's keyboard service on a text field and checks its toolbar row in two ways.
 * Through the live service, the row must hold the service's current buttons and show one clipboard
 * button. Through ToolbarButtonsFactory directly, config entries whose type the app cannot map, a
 * null type included, must be dropped.
 */
package app.keyboard2

import android.content.Context
import android.os.Looper
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import app.clipboard.ClipboardButton
import app.toolbar.ButtonsState
import com.calsara.keyboard.CalsaraIME
import com.qualeren.keyboard.framework.MochaIME
import com.qualeren.keyboard.framework.kbconfig.KeyboardToolbarButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The toolbar row of the running keyboard service, built from the keyboard config's buttons. */
@RunWith(RobolectricTestRunner::class)
class ToolbarButtonsFactoryTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Mirrors a real start: input begins on an EditText of the given input type, the input view is
     * measured 1080 px wide and laid out, and the main looper is drained so queued setup has run
     * before any checks.
     */
    private fun startKeyboard(inputType: Int = InputType.TYPE_CLASS_TEXT): MochaIME {
        val ime = Robolectric.buildService(CalsaraIME::class.java).create().get()
        val field = EditText(ime).also { it.inputType = inputType }
        val info = EditorInfo().apply { packageName = context.packageName }
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(field.onCreateInputConnection(info), info)
        val view = ime.onCreateInputView()
        ime.onStartInputView(info, false)
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        shadowOf(Looper.getMainLooper()).idle()
        return ime
    }

    @Test
    fun theToolbarShowsTheButtonsOfTheKeyboardConfig() {
        // a phone field offers no suggestions, so the toolbar row shows its buttons
        val ime = startKeyboard(InputType.TYPE_CLASS_PHONE)
        // The config must list a clipboard entry, or the later check for exactly one clipboard
        // button would prove nothing.
        val types = ime.getKeyboardConfigRepository().toolbarButtons.map { it.buttonType }
        assertTrue("clipboard" in types)
        val toolbar = ime.viewBinding!!.toolbar
        assertEquals(ButtonsState, toolbar.state)
        // The row's full button list must equal the value the service's button flow holds right
        // now.
        assertEquals(ime.buttonsFlow.value, toolbar.toolbarButtonsView.allButtons)
        assertEquals(1, toolbar.toolbarButtonsView.shownButtons.filterIsInstance<ClipboardButton>().size)
    }

    /**
     * Only the order, the type and the true flag vary; every other field stays null.
     */
    private fun button(order: Int, type: String?) = KeyboardToolbarButton(order, type, null, true, null, null, null, null)

    @Test
    fun aButtonTypeWithoutAnAdapterInTheAppIsLeftOut() {
        val ime = startKeyboard()
        // Three entries: an unknown type, clipboard, and a null type.
        val buttons = listOf(
            button(0, "noSuchFeature"),
            button(1, "clipboard"),
            button(2, null),
        )
        // The factory is built from the running service's component, so it maps types the way the
        // app does; of the three entries only clipboard becomes a button.
        val made = ToolbarButtonsFactory(context, ime.imeComponent).create(buttons)
        assertEquals(1, made.size)
        assertTrue(made.single() is ClipboardButton)
    }
}
