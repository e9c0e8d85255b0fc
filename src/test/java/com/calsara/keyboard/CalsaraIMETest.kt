/*
 * Drives the keyboard service end to end under Robolectric. start finds the input method service
 * the manifest declares, builds it, binds it to a fresh EditText and lays out its view. Each test
 * then types through key touches and reads back the field, the suggestion strip, the toolbar state
 * or the screen navigator. tap touches a key, reports the field's cursor back to the service, then
 * drains the main looper. Tests that need window coordinates or popups call show after start, and
 * stripWords waits for words produced off the main thread.
 */
package com.calsara.keyboard

import com.qualeren.keyboard.inputmethod.keyboard.touchKey
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.inputmethodservice.InputMethodService
import android.os.Looper
import android.os.SystemClock
import android.preference.PreferenceManager
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.clipboard.ClipboardButton
import app.keyboard.core.ScreenNavigator
import app.toolbar.TypingSessionData
import com.qualeren.keyboard.framework.AbcBarView
import com.qualeren.keyboard.framework.MochaIME
import com.qualeren.keyboard.inputmethod.event.Event
import com.qualeren.keyboard.inputmethod.keyboard.MainKeyboardView
import com.qualeren.keyboard.inputmethod.keyboard.internal.KeyPreviewView
import com.qualeren.keyboard.inputmethod.latin.suggestions.MoreSuggestions
import com.qualeren.keyboard.inputmethod.latin.suggestions.MoreSuggestionsView
import com.qualeren.keyboard.inputmethod.latin.suggestions.shownWords
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.qualeren.sdk.MochaSdk
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import app.emoji.EmojiPresenter

/** The keyboard service that the manifest names, started on a text field. */
@RunWith(RobolectricTestRunner::class)
class CalsaraIMETest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var ime: MochaIME
    private lateinit var field: EditText
    private lateinit var keyboardView: MainKeyboardView

    /**
     * May run more than once in a test. Each call builds a new service and field and replaces ime,
     * field and keyboardView, as the toolbar, enter and preview tests rely on.
     */
    private fun start(inputType: Int, imeOptions: Int = EditorInfo.IME_ACTION_UNSPECIFIED) {
        // single() fails the test unless the manifest declares exactly one input method service.
        val service = context.packageManager
            .queryIntentServices(Intent(InputMethod.SERVICE_INTERFACE), PackageManager.GET_META_DATA)
            .single().serviceInfo
        // The service's input method meta-data must point at R.xml.method.
        assertEquals(R.xml.method, service.metaData.getInt(InputMethod.SERVICE_META_DATA))
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(service.name) as Class<out InputMethodService>
        // create() runs the service's onCreate; the cast fails unless the manifest's service is a
        // MochaIME.
        ime = Robolectric.buildService(cls).create().get() as MochaIME
        field = EditText(ime).apply { this.inputType = inputType; this.imeOptions = imeOptions }
        val info = EditorInfo().apply { packageName = context.packageName }
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(field.onCreateInputConnection(info), info)
        val view = ime.onCreateInputView()
        ime.onStartInputView(info, false)
        // Width fixed at 1080 pixels and height left unspecified, so the view picks its own
        // height; key and word coordinates in the tests come from this layout.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // The !! fails here if the inflated layout has no keyboard_view.
        keyboardView = view.findViewById(com.qualeren.keyboard.R.id.keyboard_view)!!
    }

    /** The keyboard's views go on a window, as they do over a focused field. */
    private fun show() {
        // Putting the root in an activity gives the keyboard a window, so getLocationInWindow and
        // popup views work; the idle then runs the work posted on attach.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(keyboardView.rootView)
        idle()
    }

    /**
     * Runs every task already due on the main looper, without moving its clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Down and up share one timestamp, so each gesture has no duration of its own; the long-press
     * test advances the looper clock between touches instead.
     */
    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
    }

    /**
     * The strip's words once they are [expected] (the first keystrokes' emojis load off the main
     * thread), checked again after the work still running had the time to end.
     */
    private fun stripWords(expected: List<String>): List<String> {
        // Waits up to five seconds of wall time for the expected list, then keeps idling another
        // half second. If late work replaces the words, the returned list differs and the caller's
        // assertion fails. For example, a strip that first shows hel and then changes is still
        // caught.
        val deadline = System.currentTimeMillis() + 5000
        while (ime.suggestionStrip.shownWords() != expected && System.currentTimeMillis() < deadline) idle()
        val settled = System.currentTimeMillis() + 500
        while (System.currentTimeMillis() < settled) idle()
        return ime.suggestionStrip.shownWords()
    }

    private fun tap(code: Int) {
        keyboardView.touchKey(code)
        // The phone tells the keyboard where the cursor went (the toolbar hears the typed text).
        ime.onUpdateSelection(0, 0, field.selectionEnd, field.selectionEnd, -1, -1)
        // Drains posted work so the next tap sees the state this one left.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theManifestsKeyboardTypesIntoTheField() {
        start(InputType.TYPE_CLASS_TEXT)
        tap('h'.code)
        tap('i'.code)
        tap(' '.code)
        // The space ends the word hi without changing it.
        assertEquals("hi ", field.text.toString())
    }

    @Test
    fun ordinaryWordsStayAsTypedAndAMisspellingIsCorrectedOnSpace() {
        start(InputType.TYPE_CLASS_TEXT)
        // A capital is the shift key, then the letter.
        "Dear Sam, I will note it ok realy ".forEach { if (it.isUpperCase()) tap(-1); tap(it.code) }
        // Only realy changes, and it changes when the following space is typed. Every other word,
        // including the name Sam and the short ok, stays as typed.
        assertEquals("Dear Sam, I will note it ok really ", field.text.toString())
    }

    @Test
    fun aCapitalisedWordOfTheWordListIsSuggestedAndKnown() {
        // Each line is a word and a number, after a line starting with #.
        val list = "# names\nthe 900\nParis 500\n".byteInputStream()
        val dictionary = com.qualeren.keyboard.inputmethod.latin.WordListDictionary.read(java.util.Locale.ENGLISH, list)
        assertTrue(dictionary.isInDictionary("Paris"))
        // Pari is looked up with the remaining arguments left null, zero or one.
        val words = dictionary.getSuggestions(
            com.qualeren.keyboard.inputmethod.latin.common.ComposedData("Pari", false), null, 0L, null, 0, 1f, null,
        )!!.map { it.word }
        // The list and isInDictionary use Paris, yet the suggestion comes back as lower-case
        // paris.
        assertEquals(listOf("paris"), words)
    }

    /**
     * Reads the toolbar's current clipboardState; the cast fails the test if that state is not a
     * TypingSessionData.
     */
    private val allowsSuggestions: Boolean
        get() = (ime.viewBinding!!.toolbarView.clipboardState.value as TypingSessionData).allowSuggestions

    @Test
    fun theToolbarOffersSuggestionsOnlyForPlainTextFields() {
        start(InputType.TYPE_CLASS_TEXT)
        assertTrue(allowsSuggestions)
        // Each start builds a new service, so every check reads a fresh toolbar.
        start(InputType.TYPE_CLASS_PHONE)
        assertFalse(allowsSuggestions)
        // Adding the password variation to the text class turns suggestions off, just as the phone
        // class does.
        start(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        assertFalse(allowsSuggestions)
    }

    @Test
    fun theEmojiKeyOpensTheVibesPanelAndTheAbcKeyClosesIt() {
        start(InputType.TYPE_CLASS_TEXT)
        val navigator = ime.navigator as ScreenNavigator
        // Tapping the key with code -11 must push exactly one screen, an EmojiPresenter.
        tap(-11)
        assertTrue(navigator.screenStack.single() is EmojiPresenter)
        // A software key event with code -14 goes straight to onEvent, bypassing the view. It must
        // empty the screen stack and type nothing into the field.
        ime.onEvent(Event.createSoftwareKeypressEvent(-14, false))
        assertFalse(navigator.hasScreen)
        assertEquals("", field.text.toString())
    }

    @Test
    fun aKeyCallbackThatTakesTheKeyKeepsItOutOfTheField() {
        start(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        // The callback answers true only for x, so x is kept out of the field and y passes
        // through.
        ime.keyPressedCallbacks.add { code, _ -> code == 'x'.code }
        tap('x'.code)
        tap('y'.code)
        assertEquals("y", field.text.toString())
    }

    @Test
    fun theAbcBarClosesTheOpenPanel() {
        start(InputType.TYPE_CLASS_TEXT)
        val navigator = ime.navigator as ScreenNavigator
        // The -11 code sent as an event opens a screen without touching the keyboard view.
        ime.onEvent(Event.createSoftwareKeypressEvent(-11, false))
        // The bar is built by hand, outside the keyboard layout. setContextView must make its
        // divider visible, and its abc button must close the screen opened above.
        val bar = AbcBarView(ime, null)
        bar.setContextView(View(ime))
        assertEquals(View.VISIBLE, bar.divider.visibility)
        bar.abcButton.performClick()
        assertFalse(navigator.hasScreen)
    }

    @Test
    fun theToolbarsClipboardButtonPastesTheCopiedText() {
        start(InputType.TYPE_CLASS_TEXT)
        val clipboard = context.getSystemService(ClipboardManager::class.java)!!
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "copied"))
        // Drains work posted by the clip change before the toolbar's button list is read.
        shadowOf(Looper.getMainLooper()).idle()
        // single() requires exactly one ClipboardButton among the toolbar buttons; its action must
        // paste the copied text into the field.
        ime.buttonsFlow.value.filterIsInstance<ClipboardButton>().single().onAction()
        assertEquals("copied", field.text.toString())
    }

    @Test
    fun enterOnAFieldWithAnActionSubmitsItsText() {
        start(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_SEARCH)
        val submitted = mutableListOf<Any?>()
        // Started undispatched on Unconfined, the collector subscribes before the first tap. It
        // runs on the emitting thread, so submitted is filled while the taps run.
        val collector = GlobalScope.launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
            MochaSdk.Search().getOnSubmitPressedEmitter().collect { submitted += it }
        }
        "cat".forEach { tap(it.code) }
        tap('\n'.code)
        // The second field is multi-line, where enter must not submit. The only submission is
        // therefore cat from the search field.
        start(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        tap('a'.code)
        tap('\n'.code)
        // Cancelling stops the GlobalScope collector, which nothing else would end.
        collector.cancel()
        assertEquals(listOf("cat"), submitted)
    }

    @Test
    fun theStripShowsTheWordsOfTheLastKeystroke() {
        start(InputType.TYPE_CLASS_TEXT)
        "hel".forEach { tap(it.code) }
        // The typed word, then a word one edit away and a completion: not the words of "h" or "he".
        assertEquals(listOf("hel", "he", "help"), stripWords(listOf("hel", "he", "help")))
    }

    @Test
    fun aLongPressedSuggestionOpensTheMoreSuggestionsWhoseKeysPickAWord() {
        start(InputType.TYPE_CLASS_TEXT)
        // show is needed here because the touches below are placed using window coordinates.
        show()
        tap('t'.code)
        tap('h'.code)
        val strip = ime.suggestionStrip
        val shown = stripWords(listOf("th", "the", "that"))
        assertEquals(listOf("th", "the", "that"), shown)
        val words = strip.findViewById<ViewGroup>(com.qualeren.keyboard.R.id.bottom_layout)!!
        // single() picks the one strip view whose text is the, failing if it is missing or
        // doubled.
        val the = (0 until words.childCount).map { words.getChildAt(it) as TextView }.single { it.text.toString() == "the" }
        val at = IntArray(2).also { the.getLocationInWindow(it) }
        val stripAt = IntArray(2).also { strip.getLocationInWindow(it) }
        // The word's window position minus the strip's gives its centre in the strip's own
        // coordinates, which dispatchTouchEvent expects. For example, a word at 300,1200 that is
        // 200 wide and 100 high, in a strip at 0,1150, gives x 400 and y 100.
        val x = at[0] - stripAt[0] + the.width / 2f
        val y = at[1] - stripAt[1] + the.height / 2f
        touch(strip, MotionEvent.ACTION_DOWN, x, y)
        // Moves the looper clock past the long-press timeout plus 100 ms, so the long-press work
        // posted on down runs before the up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
        touch(strip, MotionEvent.ACTION_UP, x, y)
        idle()
        assertTrue(strip.isMoreSuggestionsShowing)
        // The panel holds the words past the strip's.
        val panel = keyboardView.rootView.findViewById<MoreSuggestionsView>(com.qualeren.keyboard.R.id.more_suggestions_view)!!
        val keys = (panel.keyboard as MoreSuggestions).keys
        assertTrue(keys.size > 1)
        // No label in the panel repeats a word already shown in the strip.
        assertFalse(keys.any { it.label in shown })
        val key = keys.first()
        // Key positions are relative to the keyboard, so the panel's padding is added to reach
        // view coordinates.
        val keyX = panel.paddingLeft + key.x + key.width / 2f
        val keyY = panel.paddingTop + key.y + key.height / 2f
        touch(panel, MotionEvent.ACTION_DOWN, keyX, keyY)
        touch(panel, MotionEvent.ACTION_UP, keyX, keyY)
        idle()
        // Picking a word commits it with a trailing space and closes the panel.
        assertEquals(key.label + " ", field.text.toString())
        assertFalse(strip.isMoreSuggestionsShowing)
    }

    @Test
    // Native graphics: the emojis that the strip adds are the ones a font draws.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPredictionShowsBesideTheEmojiRowWhoseTapCommitsTheEmoji() {
        start(InputType.TYPE_CLASS_TEXT)
        show()
        // "and" is learnt after "cat", and "cat" has emojis.
        "my cat and i love my cat ".forEach { tap(it.code) }
        val strip = ime.suggestionStrip
        // After the final space the strip's word list is just and.
        assertEquals(listOf("and"), stripWords(listOf("and")))
        val row = strip.findViewById<ViewGroup>(com.qualeren.keyboard.R.id.top_layout)!!
        assertEquals(View.VISIBLE, row.visibility)
        val emojis = (0 until row.childCount).map { row.getChildAt(it) as TextView }
        // The top row holds these three emojis, in this order.
        assertEquals(listOf("😺", "😸", "😹"), emojis.map { it.text.toString() })
        val at = IntArray(2).also { emojis[0].getLocationInWindow(it) }
        val stripAt = IntArray(2).also { strip.getLocationInWindow(it) }
        val x = at[0] - stripAt[0] + emojis[0].width / 2f
        val y = at[1] - stripAt[1] + emojis[0].height / 2f
        touch(strip, MotionEvent.ACTION_DOWN, x, y)
        touch(strip, MotionEvent.ACTION_UP, x, y)
        idle()
        // The tapped emoji is committed after the typed text, followed by a space.
        assertEquals("my cat and i love my cat 😺 ", field.text.toString())
    }

    @Test
    fun aPressedKeyShowsItsPreviewWhenTheSettingIsOn() {
        start(InputType.TYPE_CLASS_TEXT)
        show()
        // The !! fails if the keyboard has no q key.
        val key = keyboardView.keyboard.getKey('q'.code)!!
        val x = key.x + key.width / 2f
        val y = key.y + key.height / 2f
        // Collects visible KeyPreviewView instances showing q anywhere under the keyboard's root.
        fun previews() = ArrayList<View>().also { keyboardView.rootView.findViewsWithText(it, "q", View.FIND_VIEWS_WITH_TEXT) }
            .filter { it is KeyPreviewView && it.visibility == View.VISIBLE }
        touch(keyboardView, MotionEvent.ACTION_DOWN, x, y)
        idle()
        val preview = previews().single()
        // The preview is taller than the key itself.
        assertTrue(preview.height > key.height)
        touch(keyboardView, MotionEvent.ACTION_UP, x, y)
        // The up hides the preview without any idle.
        assertTrue(previews().isEmpty())

        // Turns popup_on off in the default preferences, then builds a new service and window. The
        // same touch then must show no preview.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("popup_on", false).commit()
        start(InputType.TYPE_CLASS_TEXT)
        show()
        touch(keyboardView, MotionEvent.ACTION_DOWN, x, y)
        assertTrue(previews().isEmpty())
        touch(keyboardView, MotionEvent.ACTION_UP, x, y)
    }
}
