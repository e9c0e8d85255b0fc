package reporting

import app.analytics.TypingSession
import app.tracking.AnalyticsEvent
import app.tracking.Analytics

/**
 * Holds the running typing session. An action (search, send) closes the session and reports it
 * with its key count and length.
 */
class TypingSessionTracker(private val analytics: Analytics) {
    var currentSession: TypingSession? = null

    fun trackAction(action: KeyboardAction) {
        val session = currentSession ?: return
        currentSession = null
        analytics.dispatch(
            AnalyticsEvent("typing_session", 0)
                .putString("action", action.value)
                .putInt("key_count", session.keyCount)
                .putString("duration_ms", (System.currentTimeMillis() - session.startTime).toString()),
            false,
        )
    }

    /** The keyboard went away: a session in progress ends without an action. */
    fun endSession() {
        val session = currentSession ?: return
        currentSession = null
        analytics.dispatch(
            AnalyticsEvent("typing_session", 0).putInt("key_count", session.keyCount),
            false,
        )
    }
}
