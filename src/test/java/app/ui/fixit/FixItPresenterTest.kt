/*
 * Drives the fix-with-AI bar in a Robolectric-built CalsaraIME against a local CompletionServer.
 * The server's URL reaches the code through the "jalbedor.completion.url" system property.
 * openFixWithAi prepares an online network and a text field, attaches the keyboard view to an
 * activity, and taps the FixItPresenter button. It then waits until the bar's fix button is
 * enabled. The tests cover three cases: a correction, a translation into a picked language, and a
 * request refused once the hourly limit's worth of requests is registered. @After closes the
 * server and clears the property, so no later test reads a closed server's URL.
 */
package app.ui.fixit

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.text.InputType
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.chat.RemoteSource
import app.keyboard.core.ScreenNavigator
import app.ui.translate.AdController
import app.ui.translate.FixWithAiView
import appstate.AppHolder
import com.calsara.keyboard.CalsaraIME
import com.qualeren.keyboard.framework.MochaIME
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.completion.CompletionServer

/** The toolbar's fix-with-AI button in the keyboard service, against the local completion server. */
@RunWith(RobolectricTestRunner::class)
class FixItPresenterTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A new server starts for every test instance, since JUnit builds one instance per test.
     */
    private val server = CompletionServer().start()
    private lateinit var field: EditText

    @After fun stop() {
        server.close()
        System.clearProperty("jalbedor.completion.url")
    }

    /**
     * Polls the condition every 20 ms and idles the main looper before each check, so callbacks
     * posted from background work get to run. After 10 s, check throws IllegalStateException
     * naming what was awaited.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        shadowOf(Looper.getMainLooper()).idle()
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Opens the keyboard on a field holding [text] and taps the toolbar's fix-with-AI button. */
    private fun openFixWithAi(text: String): Pair<MochaIME, FixWithAiView> {
        // Set before the keyboard service is created.
        System.setProperty("jalbedor.completion.url", server.url)
        // The phone is online.
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The active network gets capabilities that include NET_CAPABILITY_INTERNET.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        val ime = Robolectric.buildService(CalsaraIME::class.java).create().get()
        // The selection is placed at the end of the text, so for "i  think so" the cursor sits at
        // 11.
        field = EditText(ime).apply { inputType = InputType.TYPE_CLASS_TEXT; setText(text); setSelection(text.length) }
        val info = EditorInfo().apply { packageName = context.packageName }
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(field.onCreateInputConnection(info), info)
        val keyboard = ime.onCreateInputView()
        ime.onStartInputView(info, false)
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(keyboard)
        shadowOf(Looper.getMainLooper()).idle()
        // single() throws if the toolbar holds no FixItPresenter or more than one.
        val button = ime.buttonsFlow.value.filterIsInstance<FixItPresenter>().single()
        button.onAction()
        val bar = button.session!!.view
        // Reference equality: the bar the toolbar shows over itself is this session's view.
        assertTrue(ime.viewBinding!!.toolbarView!!.viewOverToolbar === bar)
        // The chat session opens and the bar is ready once the text around the cursor is seen.
        waitFor("the bar") { bar.binding.fixButton.isEnabled }
        return ime to bar
    }

    @Test
    fun fixWithAiReplacesTheFieldsTextWithTheServersCorrection() {
        val (_, bar) = openFixWithAi("i  think so")
        bar.binding.fixButton.performClick()
        waitFor("the corrected text") { field.text.toString() == "I think so." }
        waitFor("the ready bar") { bar.lastState === AdController }
    }

    @Test
    fun thePickedLanguageIsWhatTheTextIsTranslatedInto() {
        val (ime, bar) = openFixWithAi("Hello friend")
        bar.binding.languageButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The language list is the keyboard content's first child, a ScrollView whose LinearLayout
        // holds one TextView per language; the row reading "French" is tapped.
        val rows = ((ime.keyboardContent as ViewGroup).getChildAt(0) as ScrollView).getChildAt(0) as LinearLayout
        (0 until rows.childCount).map { rows.getChildAt(it) as TextView }.single { it.text == "French" }.performClick()
        waitFor("the French label") { bar.binding.textView.text == "French" }
        assertEquals("Auto translate to FR", bar.binding.labelView.text)
        bar.binding.doneButton.performClick()
        // Done closes the language screen, so the navigator holds no screen.
        assertTrue(!(ime.navigator as ScreenNavigator).hasScreen)
        bar.binding.translateButton.performClick()
        waitFor("the translation") { field.text.toString() == "Bonjour ami" }
    }

    @Test
    fun whenTheHourlyLimitIsUsedUpTheTextStaysAsItWas() {
        val (_, bar) = openFixWithAi("i  think so")
        val remote = AppHolder.container.remoteSourceProvider.get() as RemoteSource
        val now = System.currentTimeMillis()
        // HOURLY_LIMIT timestamps at the current time fill the hour before the button is tapped.
        repeat(RemoteSource.HOURLY_LIMIT) { remote.requestStorage.register(now) }
        bar.binding.fixButton.performClick()
        waitFor("the ready bar") { bar.lastState === AdController }
        assertEquals("i  think so", field.text.toString())
        // The request was refused before it was counted or sent.
        assertEquals(RemoteSource.HOURLY_LIMIT, remote.requestStorage.registeredRequests().size)
    }
}
