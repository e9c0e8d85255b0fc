/*
 * Shows a full-screen Nimbus interstitial with no window animations and closes itself when its
 * view model asks it to. onCreate builds the view model from the shared tracking component and
 * runs each registered hook. It then subscribes to view events, creates and shows the ad
 * controller, and forwards the controller's events to the view model. Those events can come back
 * as a FINISH view event, which ends the activity. onDestroy cancels both coroutine scopes before
 * destroying the controller.
 */
package com.qualeren.keyboard.framework.ads

import app.analytics.Analytics
import android.app.Activity
import android.os.Build
import android.os.Bundle
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.Vibe
import com.qualeren.sdk.adverts.NimbusAdController
import com.qualeren.sdk.internal.di.ComponentHolder as ViewBindings
import events.AnalyticsEvents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.core.LogFacade
import app.pool.OrderedRegistry
import interstitial.AdActivityEvent
import tracking.AnalyticsHolder
import transitions.ActivityTransitions
import viewmodel.NimbusFullscreenAdViewModel

internal class NimbusFullscreenAdActivity : Activity() {
    lateinit var viewModel: NimbusFullscreenAdViewModel
    /**
     * SupervisorJob keeps one failed collector from cancelling the other; both collectors run on
     * the main thread until onDestroy cancels this scope.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Held only so that onDestroy can destroy it; it is null before onCreate sets it and after
     * onDestroy.
     */
    private var advertController: NimbusAdController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val facade = ViewBindings.advertTrackingComponent

        val args = AnalyticsHolder().apply {
            analytics = facade.analytics as Analytics
        }

        viewModel = NimbusFullscreenAdViewModel(
            args,
            Dispatchers.Main
        )

        // Every hook in the registry runs in its stored order, before the screen type is read.
        for (hook in (facade.listener as OrderedRegistry).items) {
            (hook as () -> Unit)()
        }

        // The caller must put a valid ordinal in this extra, because the value indexes
        // Vibe.Type.entries directly.
        val screenType = Vibe.Type.entries[
            intent.getIntExtra(
                "com.qualeren.keyboard.framework.ads.EXTRA_SCREEN_TYPE",
                -1
            )
        ]
        viewModel.screenType = screenType.name.lowercase()

        // Subscribe to the view model events.
        viewModel.viewEvents.onEach(::handleViewEvent).launchIn(scope)

        // Setup Nimbus.
        val controller = MochaSdk.Adverts().newFullscreenAdvertController()
        LogFacade.logger.verbose("new advertController = ${controller.hashCode()}")

        controller.showInterstitial(this@NimbusFullscreenAdActivity)

        // Controller events reach the view model here, and the view model answers through
        // viewEvents, which is already collected.
        controller.eventChannel.onEach(viewModel::onNimbusEvent).launchIn(scope)

        (viewModel.analyticsHolder.analytics as Analytics).track(
            AnalyticsEvents.eventOf(0, "nimbus_request", "extra", "interstitial"),
            false
        )

        this.advertController = controller

        // On API 34 and up the transition helper clears both animations; below that,
        // overridePendingTransition(0, 0) turns the animation off.
        if (Build.VERSION.SDK_INT >= 34) {
            ActivityTransitions.clearOpenTransition(this@NimbusFullscreenAdActivity)
            ActivityTransitions.clearCloseTransition(this@NimbusFullscreenAdActivity)
        } else {
            overridePendingTransition(DEFAULT_FLAGS, DEFAULT_FLAGS)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model's scope is cancelled as well, so its own work cannot outlive the
        // activity.
        viewModel.scope.coroutineContext.cancel()
        scope.coroutineContext.cancel()
        LogFacade.logger.debug("advertController[${advertController?.hashCode() ?: 0}] destroyed")
        advertController?.destroy()
        advertController = null
    }

    private fun handleViewEvent(event: AdActivityEvent) {
        // Only FINISH closes the activity.
        if (event == AdActivityEvent.FINISH) finish()
    }

    /**
     * The transitions are cleared again here, before super.onPause, so that leaving the ad is not
     * animated either.
     */
    @Suppress("DEPRECATION")
    override fun onPause() {
        if (Build.VERSION.SDK_INT >= 34) {
            ActivityTransitions.clearOpenTransition(this@NimbusFullscreenAdActivity)
            ActivityTransitions.clearCloseTransition(this@NimbusFullscreenAdActivity)
        } else {
            overridePendingTransition(DEFAULT_FLAGS, DEFAULT_FLAGS)
        }
        super.onPause()
    }

    private companion object {
        private const val DEFAULT_FLAGS = 0
    }
}
