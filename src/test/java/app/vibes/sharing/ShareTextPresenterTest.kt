/*
 * Starts a CalsaraIME on a plain text field and puts "hello world & more" on the clipboard. It
 * then runs ShareTextPresenter's action and reads the next activity started through the
 * application. The started intent's data must end with the share link followed by the clipboard
 * text as Uri.encode gives it, where a space becomes %20 and "&" becomes %26.
 */
package app.vibes.sharing

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.os.Looper
import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.calsara.keyboard.CalsaraIME
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The toolbar's deeplink button in the keyboard service. */
@RunWith(RobolectricTestRunner::class)
class ShareTextPresenterTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun theDeeplinkButtonOpensItsLinkWithTheClipboardText() {
        val ime = Robolectric.buildService(CalsaraIME::class.java).create().get()
        val field = EditText(ime).apply { inputType = InputType.TYPE_CLASS_TEXT }
        val info = EditorInfo().apply { packageName = context.packageName }
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(field.onCreateInputConnection(info), info)
        val keyboard = ime.onCreateInputView()
        ime.onStartInputView(info, false)
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(keyboard)
        // Idling lets the keyboard finish its posted setup before the clipboard is filled and the
        // button is used.
        shadowOf(Looper.getMainLooper()).idle()
        ime.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText("", "hello world & more"))

        // single() requires the toolbar to offer exactly one ShareTextPresenter.
        ime.buttonsFlow.value.filterIsInstance<ShareTextPresenter>().single().onAction()

        // The shadow returns the intent of the next activity started from the application, or null
        // if none was started.
        val opened = shadowOf(ime.application).nextStartedActivity
        // The configured link (assets/keyboard_toolbar_buttons.json) with the clipboard text in it.
        assertTrue(opened.dataString, opened.dataString!!.endsWith("share.example/share?text=" + Uri.encode("hello world & more")))
    }
}
