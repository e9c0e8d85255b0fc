/*
 * Starts the program's keyboard service under Robolectric and opens links through the root
 * component's LinkOpener. The helper waits until the SDK can make monetised links, builds the
 * single input-method service in the manifest, binds it to an EditText and shows its input view in
 * an activity. The tests check three outcomes: a plain page opens in the panel over the keyboard
 * through the SDK's link, a Google search goes to an outside browser, and a page that finishes
 * without a network shows the no-connection message.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.inputmethodservice.InputMethodService
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.text.InputType
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.ui.SwitchDrawables
import com.jalbedor.browser.presentation.screen.ExpandableBrowserView
import com.qualeren.keyboard.framework.MochaIME
import com.qualeren.sdk.MochaSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Links opened through the root component's LinkOpener while the keyboard runs. */
@RunWith(RobolectricTestRunner::class)
class LinkOpenerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun startKeyboard(): MochaIME {
        // The SDK signs monetised links with a key that it makes in the background: wait for it.
        for (i in 0 until 100) { if (runCatching { MochaSdk.getMonetisedLinkForDomain("https://example.org") }.isSuccess) break; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        val service = context.packageManager
            .queryIntentServices(Intent(InputMethod.SERVICE_INTERFACE), PackageManager.GET_META_DATA)
            .single().serviceInfo
        @Suppress("UNCHECKED_CAST")
        val ime = Robolectric.buildService(Class.forName(service.name) as Class<out InputMethodService>).create().get() as MochaIME
        val field = EditText(ime).apply { inputType = InputType.TYPE_CLASS_TEXT }
        val info = EditorInfo().apply { packageName = context.packageName }
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(field.onCreateInputConnection(info), info)
        val keyboard = ime.onCreateInputView()
        ime.onStartInputView(info, false)
        // Setting the keyboard as an activity's content view attaches and lays out its views.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(keyboard)
        shadowOf(Looper.getMainLooper()).idle()
        return ime
    }

    @Test
    fun aLinkOpensInTheKeyboardsBrowserPanelAndTheVibesKeyClosesIt() {
        val ime = startKeyboard()
        SwitchDrawables.styleHolder!!.linkOpener().openLink("example.org/page")
        shadowOf(Looper.getMainLooper()).idle()
        val panel = (ime.viewOverKeyboardAndToolbar as ViewGroup).getChildAt(0) as ExpandableBrowserView
        val webView = panel.findViewById<WebView>(com.jalbedor.browser.R.id.browserWebView)
        // The page goes through the SDK's signed monetised link for its domain.
        val loaded = Uri.parse(shadowOf(webView).lastLoadedUrl)
        assertEquals("links.example", loaded.host)
        assertEquals("https://example.org/page", loaded.getQueryParameter("u"))

        // Each key-pressed callback is called with key code -11. Iterating a copy lets a callback
        // change the list while the loop runs.
        ime.keyPressedCallbacks.toList().forEach { it(-11, 0) }
        assertNull(ime.viewOverKeyboardAndToolbar)
    }

    @Test
    fun aGooglePageGoesToAnOutsideBrowser() {
        val ime = startKeyboard()
        SwitchDrawables.styleHolder!!.linkOpener().openLink("https://www.google.com/search?q=x")
        // The Google page does not open the panel. It starts an ACTION_VIEW intent whose data
        // holds the encoded search URL inside the links.example redirect.
        val started = shadowOf(ime.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertTrue(started.dataString!!.contains("links.example/link/r?u=https%3A%2F%2Fwww.google.com%2Fsearch%3Fq%3Dx"))
        assertNull(ime.viewOverKeyboardAndToolbar)
    }

    @Test
    fun aPageThatFinishesWithoutANetworkSaysThereIsNoConnection() {
        val ime = startKeyboard()
        SwitchDrawables.styleHolder!!.linkOpener().openLink("example.org/page")
        shadowOf(Looper.getMainLooper()).idle()
        val panel = (ime.viewOverKeyboardAndToolbar as ViewGroup).getChildAt(0) as ExpandableBrowserView
        val client = shadowOf(panel.findViewById<WebView>(com.jalbedor.browser.R.id.browserWebView)).webViewClient
        // With every network cleared, the panel's check at page finish finds no connection.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).clearAllNetworks()
        // Robolectric's WebView has no engine: this page in the panel reports its load as done.
        val page = object : WebView(ime) { override fun getProgress() = 100 }
        panel.addView(page)
        // The client is the panel's own, so calling onPageFinished directly runs the panel's
        // finish handling for the added page.
        client.onPageFinished(page, "https://example.org/page")
        assertEquals("No internet connection", panel.findViewById<TextView>(com.jalbedor.browser.R.id.error_message)!!.text.toString())
    }
}
