// Builds an analytics event with its name and one attribute.
package events

import app.flow.TextFormat
import app.tracking.AnalyticsEvent

object AnalyticsEvents {
    /** flags is the generated default mask; no bit changes the event. */
    @JvmStatic
    fun eventOf(flags: Int, name: String, key: String, value: String): AnalyticsEvent =
        TextFormat.newEvent(value, key, name, flags)
}
