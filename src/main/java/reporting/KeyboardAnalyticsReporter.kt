package reporting

import analytics.KeyboardAnalytics
import app.keyboard.core.ButtonBase
import app.keyboard.core.Editor
import app.keyboard.core.Navigator
import app.keyboard.core.ScreenNavigator
import app.tracking.Analytics
import app.tracking.AnalyticsEvent
import com.qualeren.keyboard.inputmethod.keyboard.KeyboardSwitcher

/**
 * The keyboard's typing analytics. While the keyboard shows it counts typed characters and the
 * named counters (sends, searches, backspaces...); when it hides, one "keyboard_session" event
 * carries them and the counts start again. Search and send actions close the typing session.
 */
class KeyboardAnalyticsReporter(
    val editor: Editor,
    val eventTracker: Analytics,
    private val navigator: Navigator,
) : KeyboardAnalytics {
    val sessionTracker = TypingSessionTracker(eventTracker)
    var lastPressedKeyCode = 0
    var lastReleasedKeyCode = 0
    var typedCharactersCount = 0
    private val counts = LinkedHashMap<String, Int>()

    /** What the keyboard shows: a panel of the navigator, the symbols, or the letters. */
    val currentScreen: KeyboardScreen
        get() = when {
            (navigator as? ScreenNavigator)?.hasScreen == true -> KeyboardScreen.emoji
            KeyboardSwitcher.instance.getKeyboard()?.isAlphabetKeyboard == false -> KeyboardScreen.symbols
            else -> KeyboardScreen.abc
        }

    override fun reportCount(name: String) {
        counts[name] = (counts[name] ?: 0) + 1
    }

    /** The counts of the keyboard showing now. */
    fun count(name: String): Int = counts[name] ?: 0

    /** The user left typing for a toolbar button's panel: the typing session ends there. */
    fun onToolbarButtonExit(button: ButtonBase) {
        sessionTracker.endSession()
        reportCount("toolbar_button_count")
    }

    override fun onStart() {
        counts.clear()
        typedCharactersCount = 0
    }

    override fun onStop() {
        sessionTracker.endSession()
        if (typedCharactersCount == 0 && counts.isEmpty()) {
            return
        }
        val event = AnalyticsEvent("keyboard_session", 0).putInt("typed_characters", typedCharactersCount)
        counts.forEach { (name, count) -> event.putInt(name, count) }
        eventTracker.dispatch(event, false)
        counts.clear()
        typedCharactersCount = 0
    }

    override fun onResume() {}

    override fun onDestroy() {}

    override fun onBackPressed() {}

    override fun updateViewLayout() {}

    override fun onPause2() {}
}
