// The fullscreen ad screen's view model: reports the ad's events to analytics and tells the
// activity when to close (the ad closed, was clicked away from, or did not load).
package viewmodel

import app.analytics.Analytics
import app.analytics.ScreenEvent
import app.core.LogFacade
import com.qualeren.sdk.adverts.AdClicked
import com.qualeren.sdk.adverts.AdController
import com.qualeren.sdk.adverts.AdLoadFailed
import com.qualeren.sdk.adverts.AdLoaded
import com.qualeren.sdk.adverts.AdResult
import com.qualeren.sdk.adverts.ContainerView
import events.AnalyticsEvents
import interstitial.AdActivityEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import reporting.buttonTappedEvent
import tracking.AnalyticsHolder

class NimbusFullscreenAdViewModel(
    val analyticsHolder: AnalyticsHolder,
    dispatcher: CoroutineDispatcher,
) {
    val scope = CoroutineScope(SupervisorJob() + dispatcher)

    /** The screen the ad shows over (lowercase Vibe.Type name); the placement is "<screen>_interstitial". */
    var screenType: String = ""

    private var network: String? = null
    private var adContentType: String? = null

    private val events = MutableSharedFlow<AdActivityEvent>(extraBufferCapacity = 1)
    val viewEvents: Flow<AdActivityEvent> = events

    private val analytics: Analytics get() = analyticsHolder.analytics as Analytics

    fun onNimbusEvent(event: AdResult) {
        LogFacade.logger.info("nimbus event => $event")
        val placement = screenType + "_interstitial"
        when {
            event is AdLoaded -> {
                // The winning bid's network and type are kept for the click and impression events.
                val bid = event.response.bid
                network = bid.network
                adContentType = bid.type
                val responseEvent = AnalyticsEvents.eventOf(0, "nimbus_response", "name", bid.network)
                responseEvent.put("extra", "interstitial#" + bid.type)
                analytics.dispatch(responseEvent, false)
            }
            event == AdClicked -> {
                val clicked = buttonTappedEvent(
                    checkNotNull(network) { "network" },
                    ScreenEvent("nimbus_interstitial", placement),
                    checkNotNull(adContentType) { "adContentType" },
                )
                analytics.dispatch(clicked, false)
                finish()
            }
            event == ContainerView -> {
                val shown = AnalyticsEvents.eventOf(0, "ui_screen_shown", "name", "nimbus_interstitial")
                shown.put("type", placement)
                shown.put("extra", checkNotNull(adContentType) { "adContentType" })
                analytics.dispatch(shown, false)
            }
            event == AdController || event is AdLoadFailed -> finish()
        }
    }

    private fun finish() {
        scope.launch { events.emit(AdActivityEvent.FINISH) }
    }
}
