@file:JvmName("ButtonEvents")

package reporting

import app.analytics.ScreenEvent
import app.tracking.AnalyticsEvent

/**
 * A tap on a button of the keyboard: "ui_button_tapped" with the button's name and the screen it
 * is on (its type, and the extra and the 1-based order, only when there are some).
 */
@JvmOverloads
fun buttonTappedEvent(name: String, screen: ScreenEvent, extra: String? = null, order: Int? = null): AnalyticsEvent {
    val event = AnalyticsEvent("ui_button_tapped", 0)
        .putString("name", name)
        .putString("screen_name", screen.name)
    screen.type?.let { event.putString("screen_type", it) }
    extra?.let { event.putString("extra", it) }
    order?.let { event.putInt("order", it + 1) }
    return event
}

/** A screen of the keyboard came into view: "ui_screen_shown" with the screen's name and type. */
object ScreenEventEvent {
    @JvmStatic
    fun fromScreenEvent(screen: ScreenEvent): AnalyticsEvent {
        val event = AnalyticsEvent("ui_screen_shown", 0).putString("screen_name", screen.name)
        screen.type?.let { event.putString("screen_type", it) }
        return event
    }
}
