/*
 * Exercises the banner above the keyboard and the cashback text match on a started keyboard
 * service whose window is placed in an activity, with the network reported online. syncedConfig
 * writes client config JSON into framework storage and reloads it; each test turns the
 * nimbus_above_kb placement on before start, and stop clears it afterwards. start builds the
 * service, attaches an EditText of the given input type and shows the input view. type then
 * presses keys one by one, reporting the selection and idling the main looper after each key.
 */
package widgets

import com.qualeren.keyboard.inputmethod.keyboard.touchKey
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.inputmethodservice.InputMethodService
import android.os.Looper
import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import app.banner.NimbusBannerView
import backgrounds.ButtonBackgrounds
import com.qualeren.keyboard.framework.MochaIME
import com.qualeren.keyboard.inputmethod.keyboard.MainKeyboardView
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.internal.di.ComponentHolder
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The banner above the keyboard, asked for when the synced client config turns its placement on. */
@RunWith(RobolectricTestRunner::class)
class BannerAboveKeyboardTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var ime: MochaIME
    private lateinit var field: EditText

    /** What the config sync stores and loads. */
    private fun syncedConfig(json: String?) {
        val framework = ComponentHolder.requireFramework()
        // The stored JSON is followed by updateClientConfig so the loader reads the new value;
        // stop passes null to clear it.
        framework.storage.clientConfig.set(json)
        framework.clientConfigLoader().updateClientConfig()
    }

    /** The keyboard goes away: its banner's refresh period runs out before the next test. */
    @After
    fun stop() {
        // Idling past defaultRefreshSeconds plus one second lets the banner's refresh period run
        // out before the next test.
        ime.onFinishInputView(true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(NimbusBannerView.defaultRefreshSeconds + 1L))
        syncedConfig(null)
    }

    private fun start(inputType: Int) {
        // The phone is online.
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        // The shadow grants the INTERNET capability to the active network, so the device is
        // reported as online.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        val service = context.packageManager
            .queryIntentServices(Intent(InputMethod.SERVICE_INTERFACE), PackageManager.GET_META_DATA)
            .single().serviceInfo
        @Suppress("UNCHECKED_CAST")
        ime = Robolectric.buildService(Class.forName(service.name) as Class<out InputMethodService>).create().get() as MochaIME
        field = EditText(ime).apply { this.inputType = inputType }
        val info = EditorInfo().apply { packageName = context.packageName; this.inputType = inputType }
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(field.onCreateInputConnection(info), info)
        // setInputView installs the created view, from which viewBinding and viewAboveKeyboard are
        // later read.
        ime.setInputView(ime.onCreateInputView())
        ime.onStartInputView(info, false)
        // The keyboard's window is on screen.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(ime.window.window!!.decorView)
    }

    private fun type(text: String) {
        // Keys are pressed on the main keyboard view by character code.
        val keyboardView = ime.viewBinding!!.keyboardView as MainKeyboardView
        text.forEach { c ->
            keyboardView.touchKey(c.code)
            // Reports the field's current cursor as the new selection, with -1 for no composing
            // region.
            ime.onUpdateSelection(0, 0, field.selectionEnd, field.selectionEnd, -1, -1)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun theBannerIsAskedForAboveTheKeysAndANoFillTakesItAway() {
        syncedConfig("""{"adverts_config":{"nimbus_above_kb":{"enabled":true}}}""")
        start(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE)
        val banner = ime.viewAboveKeyboard as NimbusBannerView
        // The banner is already attached before the looper runs its request.
        assertTrue(banner.isAttachedToWindow)

        // The request goes out and the ads stand-in answers it with no fill.
        shadowOf(Looper.getMainLooper()).idle()
        // After the no-fill answer the banner is removed from viewAboveKeyboard, it is marked
        // detached, and the button backgrounds are in their refresh period.
        assertNull(ime.viewAboveKeyboard)
        assertTrue(banner.detached)
        assertTrue(ButtonBackgrounds.inRefreshPeriod())
    }

    @Test
    fun wordsTypedInABrowserFieldGoToTheCashbackMatch() {
        syncedConfig("""{"adverts_config":{"nimbus_above_kb":{"enabled":true}}}""")
        val triggers = mutableListOf<String>()
        val keywords = mutableListOf<List<String>?>()
        // The collectors start undispatched, so both are subscribed before any typing; they append
        // triggerText values and keyword lists.
        val collectors = listOf(
            GlobalScope.launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { MochaSdk.Cashback().triggerText.collect { triggers += it } },
            GlobalScope.launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { MochaSdk.Cashback().keywords.collect { keywords += it } },
        )
        // The URI variation makes this the browser field that the test name refers to.
        start(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI)
        shadowOf(Looper.getMainLooper()).idle()
        type("sneakers")
        // The match waits for a pause in typing (a debounce on the computation scheduler).
        repeat(200) {
            if (triggers.lastOrNull() == "sneakers" && keywords.isNotEmpty()) return@repeat
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Cancelling stops the GlobalScope collectors, which would otherwise outlive the test.
        collectors.forEach { it.cancel() }
        assertEquals("sneakers", triggers.last())
        assertTrue(keywords.isNotEmpty())
    }
}
