package reporting

import app.tracking.AnalyticsEvent

/** What the keyboard shows: the letters, the symbols or the emoji/vibes panel. */
@Suppress("EnumEntryName")
enum class KeyboardScreen { abc, symbols, emoji }

/** The user went from a screen of the keyboard to another one. */
fun navigationEvent(to: String, from: KeyboardScreen): AnalyticsEvent =
    AnalyticsEvent("keyboard_navigation", 0)
        .putString("from", from.name)
        .putString("to", to)
