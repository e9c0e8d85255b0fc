/*
 * Robolectric tests of Analytics over the application's real preferences. A recorder consumer
 * captures event names and user attributes, two instances built in turn show that stored install
 * properties carry over, and a true second argument to dispatch sends an event at most once.
 */
package app.analytics

import android.content.Context
import app.di.AnalyticsConfig
import app.di.AnalyticsDatadogFactory
import app.tracking.AnalyticsEvent
import app.tracking.AnalyticsTracker
import app.tracking.LogsAnalyticsTracker
import com.qualeren.sdk.MochaSdkConfig
import dagger.Lazy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import variants.TestVariant

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<String>()
    private val properties = mutableMapOf<String, String?>()
    private val recorder = object : AnalyticsTracker {
        override fun logEvent(event: AnalyticsEvent) { events.add(event.name) }
        override fun setUserAttribute(key: String, value: String?) { properties[key] = value }
        override fun logError(error: Throwable) {}
    }

    /**
     * Builds a fresh Analytics on each call, so the first test can check that what one instance
     * stored is seen by the next.
     */
    private fun analytics() = Analytics(
        context,
        AnalyticsHelper(context, MochaSdkConfig("campaign", TestVariant("control"))),
        LogsAnalyticsTracker(),
        AnalyticsConfig(Lazy { AnalyticsDatadogFactory() }, context),
        BrowserPackageMapper(context),
        Any(),
    )

    @Test
    fun installPropertiesPersistAndOnceEventsGoOutOnce() {
        val first = analytics()
        first.addConsumer(recorder)
        val userId = first.getProperty("user_id")
        assertNotNull(userId)
        assertEquals("control", first.getProperty("install_variant"))
        // The recorder holds the user id without any setProperty call, so adding the consumer
        // hands it the stored properties.
        assertEquals(userId, properties["user_id"])
        // a second start keeps the user id and sends no new first-open
        val second = analytics()
        second.addConsumer(recorder)
        assertEquals(userId, second.getProperty("user_id"))
        val once = AnalyticsEvent("shown_once", 0)
        second.dispatch(once, true)
        second.dispatch(once, true)
        second.dispatch(AnalyticsEvent("tapped", 0).putAttribute("button", "ok"), false)
        // The two true dispatches of the same event yield one shown_once, and the false one goes
        // out as usual. The list holds only these two, so neither instance sent the recorder any
        // other event.
        assertEquals(listOf("shown_once", "tapped"), events)
    }

    @Test
    fun nullPropertyRemovesTheStoredValue() {
        val hub = analytics()
        hub.addConsumer(recorder)
        hub.setProperty("carrier", "One#4G")
        // Setting null clears the stored value rather than storing an empty one, as the
        // getProperty check below shows.
        hub.setProperty("carrier", null)
        assertNull(hub.getProperty("carrier"))
        assertEquals(null, properties["carrier"])
        // The mapper turns a browser's package name into a short name, so Chrome's package maps to
        // chrome.
        assertEquals("chrome", BrowserPackageMapper.mapPackageName("com.android.chrome"))
    }
}
