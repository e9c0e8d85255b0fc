/*
 * Drives the manifest's keyboard service under Robolectric against an EditText and checks which
 * state the toolbar row above the keys shows: buttons, suggestions or a clipboard chip. start
 * creates the service, passes it the field's input connection, builds the input view and puts it
 * on an activity window. idle drains the main looper and lays the view out at screen width so that
 * touches land on measured views. Typing goes through touchKey followed by onUpdateSelection.
 * Before each test the IO scheduler is swapped for trampoline, and it is reset after.
 */
package com.qualeren.keyboard.framework.toolbar

import com.qualeren.keyboard.inputmethod.keyboard.touchKey
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.inputmethodservice.InputMethodService
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.keyboard.core.ReturnButton
import app.keyboard.core.ScreenNavigator
import app.toolbar.ButtonsState
import app.toolbar.ClipboardItem
import app.toolbar.ClipboardView
import app.toolbar.SuggestionsBarView
import app.toolbar.SuggestionsState
import app.theme2.ThemeRepository
import com.qualeren.keyboard.framework.MochaIME
import com.qualeren.keyboard.framework.R
import com.qualeren.keyboard.framework.toolbar.internal.ButtonView
import com.qualeren.keyboard.inputmethod.keyboard.MainKeyboardView
import com.qualeren.keyboard.inputmethod.latin.settings.SettingsPresenter
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The toolbar row over the keys of the manifest's keyboard, started on a plain text field. */
@RunWith(RobolectricTestRunner::class)
class ToolbarViewTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var ime: MochaIME
    private lateinit var field: EditText
    private lateinit var root: View
    /**
     * Read through viewBinding on every access, so it follows whichever service start built last;
     * it throws if used before start.
     */
    private val toolbar get() = ime.viewBinding!!.toolbarView

    // The keyboard hears the field's text on the IO scheduler: subscribed at once here.
    @Before
    fun subscribeAtOnce() = RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }

    @After
    fun reset() = RxJavaPlugins.reset()

    /**
     * text becomes the field's content with the cursor at its end. beforeTheField runs after the
     * input view exists but before onStartInputView.
     */
    private fun start(text: String = "", beforeTheField: () -> Unit = {}) {
        // single fails unless the manifest declares exactly one input method service.
        val service = context.packageManager
            .queryIntentServices(Intent(InputMethod.SERVICE_INTERFACE), PackageManager.GET_META_DATA)
            .single().serviceInfo
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(service.name) as Class<out InputMethodService>
        // Only create is run here; input, view and start are then called by hand in the order the
        // system uses.
        ime = Robolectric.buildService(cls).create().get() as MochaIME
        field = EditText(ime).apply { inputType = InputType.TYPE_CLASS_TEXT; setText(text); setSelection(text.length) }
        val info = EditorInfo().apply { packageName = context.packageName }
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(field.onCreateInputConnection(info), info)
        root = ime.onCreateInputView()
        beforeTheField()
        ime.onStartInputView(info, false)
        // The keyboard's views go on a window, as they do over a focused field.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(root)
        idle()
    }

    private fun idle() {
        // The looper is drained, the view is measured at display width with unbounded height and
        // laid out, then the looper is drained again for work posted during layout. Without this,
        // views keep zero size, and touch and row depend on their size.
        shadowOf(Looper.getMainLooper()).idle()
        root.measure(
            View.MeasureSpec.makeMeasureSpec(root.resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * x defaults to the view's middle, and y is always its middle. Down and up come 20 ms apart,
     * well under the long-press timeout, so they make a tap.
     */
    private fun touch(view: View, x: Float = view.width / 2f) {
        val t = SystemClock.uptimeMillis()
        val y = view.height / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    /**
     * After each key, the cursor is reported as an empty selection at the field's end, with the
     * old values at zero and no composing span, so every step assumes typing at the end of the
     * text.
     */
    private fun type(codes: List<Int>) = codes.forEach { code ->
        root.findViewById<MainKeyboardView>(com.qualeren.keyboard.R.id.keyboard_view)!!.touchKey(code)
        // The phone tells the keyboard where the cursor went.
        ime.onUpdateSelection(0, 0, field.selectionEnd, field.selectionEnd, -1, -1)
        idle()
    }

    /**
     * Each character maps to its UTF-16 code unit, and touchKey errors if the shown keyboard has
     * no key with that code.
     */
    private fun type(text: String) = type(text.map { it.code })

    /** The row's state once the typed word's suggestions reached the strip (the first keystrokes' emojis load off the main thread). */
    private fun stateOnceTheWordsCame(): Any? {
        // Polls for up to five seconds, draining and laying out on each pass, then returns
        // whatever state the row holds. A timeout therefore shows up as the caller's failed
        // assertion.
        val deadline = System.currentTimeMillis() + 5000
        while (toolbar.state != SuggestionsState && System.currentTimeMillis() < deadline) idle()
        return toolbar.state
    }

    /**
     * Takes the toolbar's one direct child of the given class and fails if there is none or more
     * than one.
     */
    private fun <T : View> row(type: Class<T>): T =
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance(type).single()

    private fun copy(text: String) {
        context.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText(null, text))
        // The keyboard hears the clip change on the main looper, so the looper is drained before
        // the next step.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theButtonsShowUntilTheUserTypesAndTheSuggestionsBackLeadsToThem() {
        start()
        val buttons = toolbar.toolbarButtonsView
        assertEquals(ButtonsState, toolbar.state)
        assertEquals(View.VISIBLE, buttons.visibility)
        // No button has a notification, so none shows the dot.
        val views = buttons.buttonViews.filterIsInstance<ButtonView>()
        // At least four ButtonView buttons must show for the check that none has a dot to mean
        // anything.
        assertTrue(views.size > 3)
        assertTrue(views.none { it.hasNotification })

        type("hel")
        assertEquals(SuggestionsState, stateOnceTheWordsCame())
        assertEquals(View.VISIBLE, row(SuggestionsBarView::class.java).visibility)
        // The field cleared: the buttons again.
        type(List(3) { -5 })
        assertEquals("", field.text.toString())
        // Emptying the field alone brings ButtonsState back, with no button tapped.
        assertEquals(ButtonsState, toolbar.state)

        type("he")
        assertEquals(SuggestionsState, stateOnceTheWordsCame())
        // The suggestions bar's buttonView is the way back to the buttons while text remains in
        // the field.
        touch(row(SuggestionsBarView::class.java).buttonView)
        assertEquals(ButtonsState, toolbar.state)
        assertEquals(View.VISIBLE, buttons.visibility)

        // A button's tap opens its screen: the settings in the keys' place.
        touch(buttons.buttonViews[buttons.shownButtons.indexOfFirst { it.title == "settings" }])
        // The navigator is cast to ScreenNavigator to read its stack; single requires the settings
        // to be the only screen opened.
        assertTrue((ime.navigator as ScreenNavigator).screenStack.single() is SettingsPresenter)
    }

    @Test
    fun textCopiedBeforeTheKeyboardOpensIsOfferedAndABlankCopyIsNot() {
        copy("copied text")
        start()
        // A clip copied before start is picked up when the keyboard opens; the first field of
        // ClipboardItem is null here.
        assertEquals(ClipboardItem(null, "copied text"), toolbar.state)
        val chip = row(ClipboardView::class.java)
        assertEquals("copied text", chip.textView.text.toString())
        // Tapping the chip's text puts the clip into the empty field.
        touch(chip.textView)
        assertEquals("copied text", field.text.toString())

        copy("   ")
        // A clip of spaces only gets no chip: the row goes back to ButtonsState.
        assertEquals(ButtonsState, toolbar.state)

        // The chip's close drops it: typing brings the suggestions, not the chip.
        copy("again")
        assertEquals(ClipboardItem(null, "again"), toolbar.state)
        // chip is the ClipboardView found earlier, so the row reuses that view for the new clip.
        touch(chip.buttonView)
        assertEquals(ButtonsState, toolbar.state)
        // After the chip is dismissed, typing leads to suggestions and does not bring the chip
        // back.
        type(" ok")
        assertEquals(SuggestionsState, stateOnceTheWordsCame())
    }

    // A phone's width: the fix-with-AI button is in the row, not behind "more".
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun theFixWithAiButtonExplainsItselfOnceTheFieldHasTextToFix() {
        // The field starts with text, and that is what shows the tooltip popup, whose content is a
        // TextView holding the message.
        start("i think so")
        val tooltip = toolbar.toolbarButtonsView.visibilityController
        val bubble = tooltip.popup!!.contentView as TextView
        assertTrue(tooltip.popup!!.isShowing)
        assertEquals("Fix your text with AI", bubble.text.toString())

        // Its close icon: the tooltip goes and does not come back.
        val onScreen = IntArray(2).also { bubble.getLocationOnScreen(it) }
        // x is the bubble's left edge on screen plus its width minus one, the far right end where
        // the close icon sits.
        touch(bubble, onScreen[0] + bubble.width - 1f)
        assertNull(tooltip.popup)
        // A second start builds a new service and field with the same text. No popup shows, so the
        // dismissal outlasts the first service.
        start("i think so")
        assertNull(toolbar.toolbarButtonsView.visibilityController.popup)
    }

    @Test
    fun aConfigurationChangeBeforeTheFirstFieldLeavesTheKeyboardWorking() {
        // The change is fed a copy of the current configuration, between building the input view
        // and onStartInputView.
        start { ime.onConfigurationChanged(android.content.res.Configuration(ime.resources.configuration)) }
        // The row still starts with ReturnButton after the change.
        assertTrue(toolbar.toolbarButtonsView.shownButtons.first() is ReturnButton)
    }

    @Test
    fun theBrandSlotShowsTheThemesLogoAndItsTapOpensTheBrandsPage() {
        start()
        // logoSwitcher must exist here; its current view is the slot that shows the logo.
        val slot = toolbar.toolbarButtonsView.logoSwitcher!!.currentView as ButtonView
        assertTrue(slot.isEnabled && slot.width > 0)
        // assertSame compares identity, so the slot must hold the default theme's own drawable
        // object.
        assertSame(ThemeRepository.DEFAULT_THEME.resources.toolbarLogo, slot.drawable)
        touch(slot)
        val webView = ime.viewOverKeyboardAndToolbar!!.findViewById<android.webkit.WebView>(com.qualeren.keyboard.R.id.browserWebView)
        // The loaded URL is searched for the encoded brand address, so that address appears
        // encoded inside it. The failure message is the loaded URL.
        assertTrue(shadowOf(webView).lastLoadedUrl, shadowOf(webView).lastLoadedUrl.contains(Uri.encode("https://brand.example")))
    }

    @Test
    fun theConfigsBrandLogoLeadsTheRowAndItsWebLinkOpensItsPage() {
        start()
        val buttons = toolbar.toolbarButtonsView
        assertTrue(buttons.shownButtons.first() is ReturnButton)
        assertTrue(buttons.logoSwitcher != null)

        // The web link waits behind "more": its cell opens the page in the keyboard's browser.
        val webLink = buttons.hiddenButtons.indexOfFirst { it.title == "webLink" }
        touch(buttons.moreButton!!)
        val cells = ime.keyboardContent!!.findViewById<RecyclerView>(R.id.expand_host_recycler_view)!!
        // The grid is measured and laid out by hand at 320 by 400 so that its view holders exist;
        // findViewHolderForAdapterPosition returns null for items not laid out.
        cells.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        cells.layout(0, 0, 320, 400)
        touch(cells.findViewHolderForAdapterPosition(webLink)!!.itemView)
        val webView = ime.viewOverKeyboardAndToolbar!!.findViewById<android.webkit.WebView>(com.qualeren.keyboard.R.id.browserWebView)
        assertTrue(shadowOf(webView).lastLoadedUrl, shadowOf(webView).lastLoadedUrl.contains(Uri.encode("https://web.example")))
        // Opening the page also leaves the expand button collapsed.
        assertFalse(ime.imeComponent.keyboardExpandButton.expanded)
    }
}
