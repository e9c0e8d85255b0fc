/*
 * Checks the program's start: AppHelpers.initializeApp builds the ComponentHolder graph once and
 * shares it with SwitchDrawables. It also checks that ErrorReportingHandler sends uncaught crashes
 * to the graph's analytics, and that sdkConfig reads the stored install variant.
 */
package app.core

import android.content.Context
import app.di3.ComponentHolder
import app.keyboard.core.ErrorReportingHandler
import app.tracking.AnalyticsEvent
import app.tracking.AnalyticsTracker
import app.ui.SwitchDrawables
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun startBuildsTheGraphOnceAndHandsItsServicesOut() {
        AppHelpers.initializeApp(context)
        val graph = ComponentHolder.instance
        // A second call must leave the same graph in place, so repeated starts are harmless.
        AppHelpers.initializeApp(context)
        assertSame(graph, ComponentHolder.instance)
        assertSame(graph, SwitchDrawables.styleHolder)
        assertSame(context, graph.context)
        assertEquals("calsara-keyboard", graph.sdkConfig.campaignId)

        // a handler that reads the graph gets its one analytics hub
        val errors = mutableListOf<Throwable>()
        graph.analytics.addConsumer(object : AnalyticsTracker {
            override fun logEvent(event: AnalyticsEvent) {}
            override fun setUserAttribute(key: String, value: String?) {}
            override fun logError(error: Throwable) { errors.add(error) }
        })
        val crash = IllegalStateException("boom")
        // The handler is given null, yet the crash still reaches the consumer added to
        // graph.analytics above.
        ErrorReportingHandler(null).uncaughtException(Thread.currentThread(), crash)
        assertEquals(listOf(crash), errors)
    }

    @Test
    fun sdkConfigTakesTheStoredInstallVariantElseControl() {
        // With nothing stored under "install_variant" in the "InstallVariant" preferences, the
        // variant is "control".
        assertEquals("control", AppHelpers.sdkConfig(context).testVariant.name)
        // commit writes synchronously, so the next sdkConfig call already sees "variant_b".
        context.getSharedPreferences("InstallVariant", Context.MODE_PRIVATE).edit().putString("install_variant", "variant_b").commit()
        assertEquals("variant_b", AppHelpers.sdkConfig(context).testVariant.name)
    }
}
