/*
 * Drives the keyboard service end to end under Robolectric. Each test builds a FieldIME, gives it
 * an EditText's InputConnection, inflates and lays out the keyboard view, then touches keys. It
 * then checks the field's text, the layout shown, the suggestions or the editor actions. FieldIME
 * overrides the two getters the service reads, so a test can swap the connection and editor info
 * at any time. tap idles the main looper after each touch so posted work finishes before the next
 * key or assertion. start must run first in every test, since the lateinit fields are only set
 * there.
 */
package com.qualeren.keyboard.inputmethod.latin

import com.qualeren.keyboard.inputmethod.keyboard.touchKey
import android.os.SystemClock
import android.text.InputType
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import com.qualeren.keyboard.inputmethod.keyboard.Keyboard
import com.qualeren.keyboard.inputmethod.keyboard.KeyboardSwitcher
import com.qualeren.keyboard.inputmethod.keyboard.MainKeyboardView
import com.qualeren.keyboard.inputmethod.latin.suggestions.shownWords
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** The keyboard service typing into a real text field's InputConnection. */
@RunWith(RobolectricTestRunner::class)
class LatinIMETest {

    /** The service, with the field that has the focus. */
    class FieldIME : LatinIME() {
        /**
         * Set by start, or by a test that replaces the field; while it is null,
         * getCurrentInputConnection returns null.
         */
        var connection: InputConnection? = null
        var editorInfo: EditorInfo? = null
        override fun getCurrentInputConnection(): InputConnection? = connection
        override fun getCurrentInputEditorInfo(): EditorInfo? = editorInfo
    }

    private lateinit var ime: FieldIME
    private lateinit var field: EditText
    private lateinit var keyboardView: MainKeyboardView
    /**
     * Collects every action code the field's onEditorAction receives; clear empties it before each
     * test.
     */
    private var editorActions = ArrayList<Int>()

    /**
     * Builds a fresh service and field on each call, so a test may call it twice to move to a
     * field of another type; imeOptions defaults to IME_ACTION_UNSPECIFIED.
     */
    private fun start(inputType: Int, imeOptions: Int = EditorInfo.IME_ACTION_UNSPECIFIED) {
        ime = Robolectric.buildService(FieldIME::class.java).create().get()
        // An anonymous EditText that records editor actions instead of performing them, so the
        // enter test can see which action the keyboard sent.
        field = object : EditText(ime) {
            override fun onEditorAction(actionCode: Int) {
                editorActions.add(actionCode)
            }
        }
        field.inputType = inputType
        field.imeOptions = imeOptions
        val info = EditorInfo()
        // onCreateInputConnection fills info from the field's inputType and imeOptions, and that
        // same info then goes to the service and to onStartInputView.
        ime.connection = field.onCreateInputConnection(info)
        ime.editorInfo = info
        val view = ime.onCreateInputView()
        ime.onStartInputView(info, false)
        // Measures the view exactly 1080 pixels wide with unbounded height, then lays it out at
        // its measured size, so the keys get sizes and positions that touches can land on.
        view.measure(
            android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED),
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // Throws a NullPointerException if the inflated view has no keyboard_view child.
        keyboardView = view.findViewById<MainKeyboardView>(R.id.keyboard_view)!!
    }

    /** Touches the key with the code on the keyboard that shows. */
    private fun tap(code: Int) {
        keyboardView.touchKey(code)
        // Runs everything queued on the main looper, so the touch's posted handling is done before
        // the next step.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Taps one key per character, by its char code; "yo" taps 'y' and then 'o'.
     */
    private fun type(text: String) = text.forEach { tap(it.code) }

    @Before
    fun clear() {
        editorActions.clear()
    }

    @Test
    fun typedLettersAutoCapitalisedThenSpaceAndDeleteEditTheField() {
        start(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
        // The field starts a sentence, so the letters show shifted once.
        assertEquals(Keyboard.ELEMENT_ALPHABET_MANUAL_SHIFTED, keyboardView.keyboard.id)
        // Tapping H uses up the one-shot shift, so the next assertion expects the plain alphabet.
        tap('H'.code)
        assertEquals(Keyboard.ELEMENT_ALPHABET, keyboardView.keyboard.id)
        type("i")
        tap(' '.code)
        type("yo")
        // After -5 the field loses its last character: "Hi yo" becomes "Hi y".
        tap(-5)
        assertEquals("Hi y", field.text.toString())
    }

    @Test
    fun shiftLocksOnDoubleTapAndSymbolsKeySwitchesLayouts() {
        start(InputType.TYPE_CLASS_TEXT)
        // Two taps of -1 in a row give the shift-locked alphabet, which is checked through
        // KeyboardSwitcher rather than the view.
        tap(-1)
        tap(-1)
        assertEquals(Keyboard.ELEMENT_ALPHABET_SHIFT_LOCKED, KeyboardSwitcher.instance.elementId)
        // With shift locked, "OK" comes out in capitals; -3 then switches to symbols, and a second
        // -3 switches back.
        type("OK")
        tap(-3)
        assertEquals(Keyboard.ELEMENT_SYMBOLS, keyboardView.keyboard.id)
        tap('?'.code)
        tap('#'.code)
        tap(-3)
        assertEquals(Keyboard.ELEMENT_ALPHABET, keyboardView.keyboard.id)
        assertEquals("OK?#", field.text.toString())
    }

    @Test
    fun enterPerformsTheFieldsActionOrTypesANewLine() {
        start(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_SEARCH)
        type("cat")
        // With IME_ACTION_SEARCH, enter performs that action and adds no newline, so the text
        // stays "cat".
        tap('\n'.code)
        assertEquals(listOf(EditorInfo.IME_ACTION_SEARCH), editorActions)
        assertEquals("cat", field.text.toString())

        // A new service and field; with the multi-line flag, enter inserts a newline instead of
        // performing an action.
        start(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        type("a")
        tap('\n'.code)
        assertEquals("a\n", field.text.toString())
    }

    @Test
    fun suggestionsFollowTheTypedWordAndAPickIsCommitted() {
        start(InputType.TYPE_CLASS_TEXT)
        type("hel")
        // The first slot of the strip shows the typed word itself.
        assertEquals("hel", ime.suggestionStrip.shownWords()[0])
        val words = ime.mInputLogic.suggestedWords.words
        assertTrue(words.any { it.word == "hello" })
        // A picked suggestion is committed followed by a space.
        ime.pickSuggestionManually(words.first { it.word == "hello" })
        assertEquals("hello ", field.text.toString())
    }

    @Test
    fun autoCorrectionOnSpaceAndDeleteRevertsIt() {
        start(InputType.TYPE_CLASS_TEXT)
        type("wprld")
        // Space replaces the misspelt "wprld" with "world" and adds the space; a delete right
        // after undoes both and restores the typed word.
        tap(' '.code)
        assertEquals("world ", field.text.toString())
        tap(-5)
        assertEquals("wprld", field.text.toString())
    }

    @Test
    fun learntWordsArePredictedAfterThePreviousWord() {
        start(InputType.TYPE_CLASS_TEXT)
        // Typing "good morning" teaches the pair, so after the second "good " the top prediction
        // is "morning".
        type("good morning good ")
        assertEquals("morning", ime.suggestionStrip.shownWords()[0])
    }

    @Test
    fun passwordFieldsGetNoSuggestionsAndLettersCommitAtOnce() {
        start(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        // In a password field each letter reaches the field at once, and the strip stays empty.
        type("abc")
        assertEquals("abc", field.text.toString())
        assertTrue(ime.suggestionStrip.shownWords().isEmpty())
    }

    @Test
    fun doubleSpaceEndsTheSentenceAndConnectorsStayInTheWord() {
        start(InputType.TYPE_CLASS_TEXT)
        type("hi")
        // Two spaces after "hi" become ". ", then -3 reaches the symbols layout for '-' and the
        // next -3 returns to the letters.
        tap(' '.code)
        tap(' '.code)
        tap(-3)
        tap('-'.code)
        tap(-3)
        type("ok")
        // The hyphen joins the composing word instead of ending it.
        assertEquals("-ok", ime.mInputLogic.composingWord)
        assertEquals("hi. -ok", field.text.toString())
    }

    @Test
    fun numbersRowShowsWhenTheSettingIsOn() {
        // numbers_row is stored before start, so the service loads it and '7' has a key on the
        // letters layout.
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(
            androidx.test.core.app.ApplicationProvider.getApplicationContext(),
        ).edit().putBoolean("numbers_row", true).commit()
        start(InputType.TYPE_CLASS_TEXT)
        tap('7'.code)
        type("a")
        assertEquals("7a", field.text.toString())
    }

    @Test
    fun holdingDeleteKeepsDeleting() {
        // A password field commits letters at once, so each repeat removes exactly one committed
        // character.
        start(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        type("abcdef")
        val key = keyboardView.keyboard.getKey(-5)!!
        val t = SystemClock.uptimeMillis()
        // Presses the delete key 5 pixels inside its top-left corner and keeps holding it.
        keyboardView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, key.x + 5f, key.y + 5f, 0))
        // 400 ms before the first repeat, then one every 50 ms: three repeats by 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        keyboardView.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, key.x + 5f, key.y + 5f, 0))
        // Six letters minus three deletions leave "abc".
        assertEquals("abc", field.text.toString())
    }

    @Test
    fun aReplacedConnectionStartsWithoutTheComposingWord() {
        start(InputType.TYPE_CLASS_TEXT)
        type("hel")
        // A second field takes over the connection while "hel" is still composing in the first
        // one.
        val searchBox = EditText(ime).apply { inputType = InputType.TYPE_CLASS_TEXT }
        val info = EditorInfo()
        ime.connection = searchBox.onCreateInputConnection(info)
        ime.editorInfo = info
        // Called after the new connection and info are set; typing then composes a fresh "x" in
        // the new box, and the old field keeps "hel".
        ime.onReplaceInputConnection()
        type("x")
        assertEquals("x", searchBox.text.toString())
        assertEquals("x", ime.mInputLogic.composingWord)
        assertEquals("hel", field.text.toString())
    }
}
