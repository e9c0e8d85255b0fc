/*
 * Robolectric tests that start the keyboard service against an in-process text field, open the
 * browser screen from the toolbar's BrowserButton and check what the page's WebView shadow
 * records. startKeyboard is the shared setup, and each test calls it first. Each test then reaches
 * the browser through the service's navigator, whose screen stack must hold exactly one
 * BrowserSearchScreen. The tap helper sends down and up touch events and drains the main looper,
 * so clicks go through the views' own touch handling. Assertions read the shadow's last loaded
 * URL, its reload and back counters, and the last script it evaluated.
 */
package com.jalbedor.browser

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.inputmethodservice.InputMethodService
import android.os.Looper
import android.os.SystemClock
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.webkit.WebView
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import app.browser.toolbar.BrowserSearchScreen
import app.keyboard.core.ScreenNavigator
import browser.webview.JsBridge
import button.BrowserButton
import com.qualeren.keyboard.inputmethod.latin.common.Constants
import com.qualeren.keyboard.framework.MochaIME
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The toolbar's browser button in the keyboard service: the browser opens in the keyboard's panel. */
@RunWith(RobolectricTestRunner::class)
class BrowserButtonTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Finds the IME by resolving the SERVICE_INTERFACE intent against the manifest; single() fails
     * the test if none or several services are declared. The default input type is plain text, and
     * two tests add NO_SUGGESTIONS so the toolbar shows its buttons.
     */
    private fun startKeyboard(inputType: Int = InputType.TYPE_CLASS_TEXT): MochaIME {
        val service = context.packageManager
            .queryIntentServices(Intent(InputMethod.SERVICE_INTERFACE), PackageManager.GET_META_DATA)
            .single().serviceInfo
        @Suppress("UNCHECKED_CAST")
        val ime = Robolectric.buildService(Class.forName(service.name) as Class<out InputMethodService>).create().get() as MochaIME
        val field = EditText(ime).apply { this.inputType = inputType }
        val info = EditorInfo().apply { packageName = context.packageName }
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(field.onCreateInputConnection(info), info)
        val keyboard = ime.onCreateInputView()
        ime.onStartInputView(info, false)
        // The keyboard's views go on a window, as they do over a focused field.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(keyboard)
        // Runs the main-thread work posted during startup, so the toolbar and key views exist
        // before a test touches them.
        shadowOf(Looper.getMainLooper()).idle()
        return ime
    }

    @Test
    fun theToolbarsBrowserButtonOpensThePageInTheKeyboardAndItsToolbarNavigates() {
        val ime = startKeyboard()
        // Invokes the button's action without going through its view; buttonsFlow is read at its
        // current value and must contain exactly one BrowserButton.
        ime.buttonsFlow.value.filterIsInstance<BrowserButton>().single().onAction()
        val navigator = ime.navigator as ScreenNavigator
        val screen = navigator.screenStack.single() as BrowserSearchScreen
        val binding = screen.binding!!
        val webView: WebView = binding.webView
        // Opening the browser loads the start page first, so it is the last loaded URL before any
        // navigation.
        assertEquals("https://www.google.com/", shadowOf(webView).lastLoadedUrl)

        // The user went on from the start page to another page.
        shadowOf(webView).pushEntryToHistory("https://www.google.com/")
        shadowOf(webView).pushEntryToHistory("https://example.org/a")
        // In the browser toolbar the menu button reloads, the icon goes back one history entry and
        // the back button loads the start page again; each shadow counter or URL is checked right
        // after its own click.
        binding.toolbar.menuButton.performClick()
        assertEquals(1, shadowOf(webView).reloadInvocations)
        binding.toolbar.iconView.performClick()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        binding.toolbar.backButton.performClick()
        assertEquals("https://www.google.com/", shadowOf(webView).lastLoadedUrl)

        // Clearing the navigator empties the stack and must release the screen's view binding,
        // which reads as null afterwards.
        navigator.clearScreens()
        assertFalse(navigator.hasScreen)
        assertTrue(screen.binding == null)
    }

    /** A tap with touch events on [view] (a toolbar button, a key of the keyboard's view at [x], [y]). */
    private fun tap(view: View, x: Float = view.width / 2f, y: Float = view.height / 2f) {
        // Both events share one down time, and the up comes 20 ms after the down, so the pair is
        // handled as a short tap.
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aSearchTypedIntoThePageReachesItLetterForLetter() {
        // On a field without suggestions the toolbar shows its buttons; the browser's is tapped.
        val ime = startKeyboard(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        val row = ime.viewBinding!!.toolbarView.toolbarButtonsView
        // shownButtons and buttonViews are index-aligned, so the BrowserButton's index in the
        // model list picks its view; without a BrowserButton, indexOfFirst gives -1 and the lookup
        // throws.
        tap(row.buttonViews[row.shownButtons.indexOfFirst { it is BrowserButton }])
        val webView: WebView = ((ime.navigator as ScreenNavigator).screenStack.single() as BrowserSearchScreen).binding!!.webView
        // The page's script tells the bridge that a text field took the focus.
        (shadowOf(webView).getJavascriptInterface("JSBridge") as JsBridge).beginInput()
        shadowOf(Looper.getMainLooper()).idle()
        val keys = ime.viewBinding!!.keyboardView!!
        // Each key is looked up by its code in the current layout and tapped at its centre; after
        // every tap, the WebView's last evaluated script is recorded, so each key must produce its
        // own JavaScript call. Letters arrive as onTextAdded with the letter quoted, while delete
        // and enter call their own functions.
        val sent = listOf('c'.code, 'a'.code, 't'.code, 's'.code, Constants.CODE_DELETE, Constants.CODE_ENTER).map { code ->
            val key = keys.keyboard.getKey(code)!!
            tap(keys, key.x + key.width / 2f, key.y + key.height / 2f)
            shadowOf(webView).lastEvaluatedJavascript
        }
        assertEquals(listOf("onTextAdded(\"c\");", "onTextAdded(\"a\");", "onTextAdded(\"t\");", "onTextAdded(\"s\");",
            "onBackspaceClicked()", "onEnterClicked();"), sent)
    }

    @Test
    fun theToolbarsKeyboardButtonClosesTheBrowserAndTheKeysComeBack() {
        val ime = startKeyboard(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        val row = ime.viewBinding!!.toolbarView.toolbarButtonsView
        tap(row.buttonViews[row.shownButtons.indexOfFirst { it is BrowserButton }])
        val navigator = ime.navigator as ScreenNavigator
        assertTrue(navigator.screenStack.single() is BrowserSearchScreen)
        val keys = ime.viewBinding!!.keyboardView!!
        // While the browser screen is on the stack, the key view is not shown.
        assertFalse(keys.isShown)

        // Over the browser the toolbar's first slot shows the keyboard button.
        tap(row.buttonViews.first())
        // The keyboard button pops the browser screen, leaving the stack empty.
        assertFalse(navigator.hasScreen)
        assertTrue(keys.isShown)
    }
}
