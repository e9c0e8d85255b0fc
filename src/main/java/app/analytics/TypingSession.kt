package app.analytics

/** One typing session: from the first typed key until the keyboard stops. */
class TypingSession(val startTime: Long) {
    var keyCount: Int = 0
}
