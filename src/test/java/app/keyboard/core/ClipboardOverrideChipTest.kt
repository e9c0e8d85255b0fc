/*
 * Starts the CalsaraIME keyboard service on a plain EditText and checks the toolbar's clipboard
 * chip against MochaSdk.Clipboard's override. One test sets an override and then makes a real
 * system copy. It expects the override to clear and the chip to show the copied text, while the
 * field's own text is left alone. The other test hides and reshows the input view before setting
 * the override, then clears it, because SDK state outlives the test. waitFor pumps the main looper
 * until its condition holds or ten seconds pass.
 */
package app.keyboard.core

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import app.toolbar.ClipboardItem
import com.calsara.keyboard.CalsaraIME
import com.qualeren.keyboard.framework.MochaIME
import com.qualeren.sdk.MochaSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The SDK's clipboard override feeding the toolbar's clipboard chip in the keyboard service. */
@RunWith(RobolectricTestRunner::class)
class ClipboardOverrideChipTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun startKeyboard(field: EditText): MochaIME {
        val ime = Robolectric.buildService(CalsaraIME::class.java).create().get()
        val info = EditorInfo().apply { packageName = context.packageName }
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(field.onCreateInputConnection(info), info)
        val keyboard = ime.onCreateInputView()
        ime.onStartInputView(info, false)
        // Putting the keyboard view into an activity window lays out the toolbar it reads.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(keyboard)
        shadowOf(Looper.getMainLooper()).idle()
        return ime
    }

    private fun waitFor(done: () -> Boolean) {
        // The deadline is wall-clock time, 10 s ahead, and assertTrue fails with "timed out" once
        // it passes. The sleep between looper drains gives background threads time to move on.
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < until)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theOverrideShowsOnTheChipAndACopyClearsItForTheCopiedTextNotTheFieldsText() {
        val field = EditText(context).apply { inputType = InputType.TYPE_CLASS_TEXT }
        val ime = startKeyboard(field)
        // Puts "hello" in the field through the keyboard's connection, so it can later be told
        // apart from the copied text.
        ime.currentInputConnection!!.commitText("hello", 1)
        val toolbar = ime.viewBinding!!.toolbarView

        MochaSdk.Clipboard().setClipboard("promo", "CODE10")
        // The chip's state equals the override's label and text once the SDK's change reaches the
        // toolbar.
        waitFor { toolbar.state == ClipboardItem("promo", "CODE10") }

        // A copy clears the SDK's override: the chip shows what was copied.
        context.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText(null, "copied"))
        // Waits until the system copy has blanked the SDK's override text.
        waitFor { MochaSdk.Clipboard().observable.value.text.isBlank() }
        // The chip then holds no label and only the copied text.
        waitFor { toolbar.state == ClipboardItem(null, "copied") }
        // Sleeps and idles once more before asserting, so any late update that would overwrite the
        // chip lands first.
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ClipboardItem(null, "copied"), toolbar.state)
        // The field still holds "hello": the chip follows the clipboard, not the field's text.
        assertEquals("hello", field.text.toString())
    }

    @Test
    fun theOverrideStillReachesTheChipAfterTheKeyboardWasHiddenAndShownAgain() {
        val ime = startKeyboard(EditText(context).apply { inputType = InputType.TYPE_CLASS_TEXT })
        // Hiding and reshowing the input view comes before the override is set, so the override
        // has to reach a toolbar after a restart.
        ime.onFinishInputView(true)
        ime.onStartInputView(EditorInfo().apply { packageName = context.packageName }, false)
        val toolbar = ime.viewBinding!!.toolbarView

        MochaSdk.Clipboard().setClipboard("promo", "CODE10")
        waitFor { toolbar.state == ClipboardItem("promo", "CODE10") }
        // The SDK outlives the test: its override goes, as a copy would take it.
        MochaSdk.Clipboard().clear()
        // Waits until the blank override is in place before the test ends.
        waitFor { MochaSdk.Clipboard().observable.value.text.isBlank() }
    }
}
