/*
 * Starts the whole app under Robolectric, adds a recording tracker to the analytics component,
 * fires a quick-link click through the SDK's analytics hook, and checks the one tap event that
 * results. The checks run only after the main looper is drained, so any work queued on the main
 * thread while the click is forwarded has run by then.
 */
package app.keyboard.core

import android.os.Looper
import app.core.AppHelpers
import app.di3.ComponentHolder
import app.tracking.AnalyticsEvent
import app.tracking.AnalyticsTracker
import com.qualeren.sdk.MochaLink
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.QuickLink
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The program's start forwards the SDK's search events (here a quick-link pick) to the app's analytics. */
@RunWith(RobolectricTestRunner::class)
class SuggestionAnalyticsHandlerTest {
    @Test
    fun aQuickLinkPickIsTrackedAsATapWithItsTitleScreenLinkAndOneBasedOrder() {
        // The app is initialised before ComponentHolder.instance is read, so the consumer joins
        // the component that initialisation set up.
        AppHelpers.initializeApp(RuntimeEnvironment.getApplication())
        val seen = mutableListOf<AnalyticsEvent>()
        ComponentHolder.instance.analytics.addConsumer(object : AnalyticsTracker {
            override fun logEvent(event: AnalyticsEvent) { seen += event }
            override fun setUserAttribute(key: String, value: String) {}
            override fun logError(error: Throwable) {}
        })

        MochaSdk.Analytics().onClick(QuickLink("q1", "Weather", MochaLink("https://weather.example"), null, null, null))
        shadowOf(Looper.getMainLooper()).idle()

        // single throws if the click produced no tap or more than one; events with other names are
        // ignored.
        val tap = seen.single { it.name == "ui_button_tapped" }
        assertEquals("Weather", tap.attributes["name"])
        assertEquals("quick_links", tap.attributes["screen_name"])
        assertEquals("https://weather.example", tap.attributes["extra"])
        assertEquals(0, tap.attributes["order"])
    }
}
