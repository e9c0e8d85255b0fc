/*
 * Builds an anonymous VibesButtonBase over a started keyboard service, with a resolver that knows
 * only image/gif. It checks the button's enabled flag after each field start and what onAction
 * pushes onto the navigator. Each startOn call restarts input with new content mime types and then
 * calls checkStatus, and only after that does the test read enabled.
 */
package vibes.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.inputmethodservice.InputMethodService
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.test.core.app.ApplicationProvider
import app.keyboard.core.Screen
import app.keyboard.core.ScreenNavigator
import app.vibes.VibesCapabilityResolver
import com.qualeren.keyboard.framework.MochaIME
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The GIF toolbar button on the running keyboard: greyed (its enabled flag) on a field that takes no GIFs; a tap opens its screen. */
@RunWith(RobolectricTestRunner::class)
class VibesButtonBaseTest {
    @Test
    fun theGifButtonIsEnabledOnlyWhereAGifCanGoAndATapPushesItsScreen() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val service = context.packageManager
            .queryIntentServices(Intent(InputMethod.SERVICE_INTERFACE), PackageManager.GET_META_DATA).single().serviceInfo
        @Suppress("UNCHECKED_CAST")
        val ime = Robolectric.buildService(Class.forName(service.name) as Class<out InputMethodService>).create().get() as MochaIME
        // The screen has no analytics screen and empty show and hide methods; the stack check
        // compares this exact instance.
        val screen = object : Screen {
            override fun getAnalyticsScreen() = null
            override fun onHide() {}
            override fun onShow() {}
        }
        // The screen lambda returns the same screen every time.
        val button = object : VibesButtonBase(ime.editor, VibesCapabilityResolver(ime, listOf("image/gif")),
            { screen }, ime.navigator, ime.lifecycleOwner) {}
        fun startOn(takes: Array<String>) {
            val info = EditorInfo().apply { packageName = "com.example.chat" }
            EditorInfoCompat.setContentMimeTypes(info, takes)
            (ime.onCreateInputMethodInterface() as InputMethod).startInput(EditText(ime).onCreateInputConnection(EditorInfo()), info)
            button.checkStatus()
        }
        startOn(arrayOf("image/png"))
        // On a png-only field the flag reads true; after restarting on a gif field it reads false.
        assertTrue(button.enabled)
        startOn(arrayOf("image/gif"))
        assertFalse(button.enabled)
        // onAction pushes the lambda's screen, which ends up as the only entry on the navigator's
        // stack.
        button.onAction()
        assertEquals(listOf(screen), (ime.navigator as ScreenNavigator).screenStack)
    }
}
