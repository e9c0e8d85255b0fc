/*
 * Feeds a sequence of ad events to NimbusFullscreenAdViewModel and checks the analytics events it
 * logs, then checks that a click makes viewEvents emit FINISH. A recording consumer on a real
 * Analytics instance captures the events. The collector on viewEvents is launched before any event
 * so the emission is not missed; with Dispatchers.Unconfined it runs at once up to its first
 * suspension.
 */
package viewmodel

import app.analytics.Analytics
import app.analytics.AnalyticsHelper
import app.analytics.BrowserPackageMapper
import app.di.AnalyticsConfig
import app.di.AnalyticsDatadogFactory
import app.tracking.AnalyticsEvent
import app.tracking.AnalyticsTracker
import app.tracking.LogsAnalyticsTracker
import com.qualeren.sdk.MochaSdkConfig
import com.qualeren.sdk.adverts.AdClicked
import com.qualeren.sdk.adverts.AdLoaded
import com.qualeren.sdk.adverts.ContainerView
import dagger.Lazy
import interstitial.AdActivityEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import request.AdResponse
import response.AdMetadata
import tracking.AnalyticsHolder
import variants.TestVariant

@RunWith(RobolectricTestRunner::class)
class NimbusFullscreenAdViewModelTest {
    @Test
    fun reportsTheWinningBidAndClosesWhenTheAdIsClicked() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val analytics = Analytics(
            context, AnalyticsHelper(context, MochaSdkConfig("c", TestVariant("control"))), LogsAnalyticsTracker(),
            AnalyticsConfig(Lazy { AnalyticsDatadogFactory() }, context), BrowserPackageMapper(context), Any(),
        )
        // Events are appended in order, so indexes 0, 1 and 2 match the load, the shown container
        // and the click.
        val sent = mutableListOf<AnalyticsEvent>()
        analytics.addConsumer(object : AnalyticsTracker {
            override fun logEvent(event: AnalyticsEvent) { sent += event }
            override fun setUserAttribute(key: String, value: String?) {}
            override fun logError(error: Throwable) {}
        })
        val viewModel = NimbusFullscreenAdViewModel(AnalyticsHolder().apply { this.analytics = analytics }, Dispatchers.Unconfined)
        // screenType prefixes the type attributes: gif gives gif_interstitial.
        viewModel.screenType = "gif"
        val closed = async(Dispatchers.Unconfined) { viewModel.viewEvents.first() }

        // The load logs nimbus_response, whose extra interstitial#video ends with the metadata's
        // second value.
        viewModel.onNimbusEvent(AdLoaded(AdResponse(AdMetadata("vungle", "video"))))
        // Showing the container logs ui_screen_shown with the type gif_interstitial.
        viewModel.onNimbusEvent(ContainerView)
        assertEquals(listOf("nimbus_response", "ui_screen_shown"), sent.map { it.name })
        assertEquals("interstitial#video", sent[0].attributes["extra"])
        assertEquals("gif_interstitial", sent[1].attributes["type"])

        // The click logs a third event carrying screen_type and emits FINISH, which completes the
        // await.
        viewModel.onNimbusEvent(AdClicked)
        assertEquals("gif_interstitial", sent[2].attributes["screen_type"])
        assertEquals(AdActivityEvent.FINISH, closed.await())
    }
}
