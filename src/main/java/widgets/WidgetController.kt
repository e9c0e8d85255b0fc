package widgets

import app.ads.AdPresenter
import app.ads.AdState
import app.keyboard.core.ImeLifecycleListener
import app.keyboard.core.KeyboardViewManager
import app.keyboard.core.ViewsHandler
import app.network.NetworkObserver
import app.onboarding.OnboardingPreferences
import com.qualeren.sdk.MochaSdk
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import upgrade.AdFreeState

/**
 * The banner above the keyboard (the banner presenter's view) while the keyboard is up: asked for
 * when the client config turns the above-keyboard placement on, the user shares data with third
 * parties, is not in the ad-free window and is online. A failed load (no fill) takes the banner
 * away; the network coming back asks for it again. The keyboard's stop lets the banner go.
 */
class WidgetController(
    private val viewsHandler: ViewsHandler,
    private val networkObserver: NetworkObserver,
    private val onboardingPreferences: OnboardingPreferences,
    private val bannerPresenter: AdPresenter,
) : ImeLifecycleListener {
    private var scope: CoroutineScope? = null
    private var networkEvents: Disposable? = null

    /** No client config yet (nothing synced): the placement is off. */
    private fun placementOn(): Boolean = runCatching { MochaSdk.Adverts().nimbusAdAboveKbConfig.enabled }.getOrDefault(false)

    private fun bannerWanted(): Boolean =
        placementOn() && onboardingPreferences.isDataSharingAccepted() &&
            MochaSdk.UpgradeSdk().getUpgradeState() != AdFreeState && networkObserver.isOnline()

    private fun showBanner() {
        bannerPresenter.loadAd()
        val view = bannerPresenter.view ?: return
        viewsHandler.showViewAboveKeyboard(view, true)
        bannerPresenter.onShown()
    }

    private fun removeBanner() {
        val view = bannerPresenter.view ?: return
        if ((viewsHandler as KeyboardViewManager).ime.viewAboveKeyboard === view) {
            viewsHandler.removeViewAboveKeyboard()
        }
    }

    override fun onStart() {
        if (scope != null || !bannerWanted()) return
        val scope = MainScope().also { this.scope = it }
        // The current state is handled at once: the banner is asked for as the keyboard starts.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            bannerPresenter.status.collect { state ->
                when (state) {
                    AdState.INIT -> showBanner()
                    AdState.FAILED -> removeBanner()
                }
            }
        }
        // Only a return of the network counts (its current state comes first).
        networkEvents = networkObserver.observe().buffer(2, 1).subscribe { (previous, event) ->
            if (previous == NetworkObserver.Event.DISCONNECTED && event == NetworkObserver.Event.CONNECTED) bannerPresenter.onNetworkAvailable()
        }
    }

    override fun onStop() {
        val scope = scope ?: return
        this.scope = null
        scope.cancel()
        networkEvents?.dispose()
        networkEvents = null
        removeBanner()
        bannerPresenter.destroy()
    }

    override fun onDestroy() = onStop()

    override fun onResume() {}

    override fun onBackPressed() {}

    override fun updateViewLayout() {}

    override fun onPause2() {}
}
