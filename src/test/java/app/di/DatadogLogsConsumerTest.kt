/*
 * Tracks an event through a Datadog logs consumer made by the started graph's factory, then reads
 * the INFO line logged under AnalyticsLogger.TAG. That line must hold the event name, its
 * attributes, the device type and the user id kept in analytics.
 */
package app.di

import android.content.Context
import android.util.Log
import androidx.test.core.app.ApplicationProvider
import app.di3.ComponentHolder
import app.tracking.AnalyticsEvent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** The Datadog logs consumer of the started program's analytics: entries carry the device type and the user id. */
@RunWith(RobolectricTestRunner::class)
class DatadogLogsConsumerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * single() fails the test unless exactly one INFO entry was logged under the tag, so the
     * consumer must log this event once.
     */
    private fun trackThroughTheDatadogConsumer(): String {
        val graph = ComponentHolder.instance
        val consumer = (graph.analyticsDatadogFactoryProvider.get() as AnalyticsDatadogFactory).createConsumer(context)
        graph.analytics.addConsumer(consumer)
        graph.analytics.track(AnalyticsEvent("keyboard_opened", 0).putAttribute("field", "search"))
        return ShadowLog.getLogsForTag(AnalyticsLogger.TAG).single { it.type == Log.INFO }.msg
    }

    @Test
    fun aPhoneReportsMobileAndTheStoredUserId() {
        val entry = trackThroughTheDatadogConsumer()
        val userId = ComponentHolder.instance.analytics.getProperty("user_id")
        assertTrue(entry, entry.startsWith("keyboard_opened "))
        assertTrue(entry, entry.contains("device_type=mobile") && entry.contains("field=search"))
        // The line must carry the user_id property of analytics as kb_uid, and that property must
        // be set.
        assertTrue(entry, userId != null && entry.contains("kb_uid=$userId"))
    }

    @Test
    @Config(qualifiers = "sw800dp")
    fun aWideScreenIsATablet() {
        assertTrue(trackThroughTheDatadogConsumer().contains("device_type=tablet"))
    }
}
