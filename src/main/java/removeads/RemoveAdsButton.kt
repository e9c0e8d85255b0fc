package removeads

import app.adfree.UpgradeViewModel
import app.adfree.checkAdFreeCoroutine
import app.adfree.shareCampaignLinkCoroutine
import app.analytics.ScreenEvent
import app.keyboard.core.ButtonBase
import app.keyboard.core.ImeLifecycleListener
import app.network.NoConnection
import app.network.ThemeStateStore
import app.network.TypeObserver
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import removeadsdi.RemoveAdsComponentHolder
import reporting.buttonTappedEvent

/**
 * The toolbar's remove-ads button: its title and badge, and a tap that runs the upgrade flow's
 * step through UpgradeViewModel. The flow's sheet (UpgradeSheetView) is Compose and is not in the
 * build, so the tap does what the sheet's "Open" does: while not ad-free, the campaign click is
 * saved and the campaign's store link opens (the ad-free check then grants the campaign's period);
 * while ad-free, the view model counts the time left. Offline the tap does nothing (the store page
 * can't open). The keyboard's stop ends the flow's work, as the sheet's teardown does.
 */
class RemoveAdsButton : ButtonBase(), ImeLifecycleListener, TypeObserver {
    private var online = true
    private var viewModel: UpgradeViewModel? = null

    fun badge(resId: Int) = setBadgeCount(resId)

    fun imageDrawable(resId: Int) = setScrollOffset(resId)

    override fun onAction() {
        if (!online) return
        val model = viewModel ?: RemoveAdsComponentHolder.upgradeViewModel().also { viewModel = it }
        model.analytics.dispatch(buttonTappedEvent("remove_ads", ScreenEvent.TOOLBAR), false)
        model.scope.launch {
            model.checkAdFreeCoroutine()
            // The countdown that checkAdFreeCoroutine launches has not run yet, so the status still
            // reads Locked: the stored click decides.
            if (!model.adFreeChecker.isAdFree() && model.configStore.value != null) {
                model.adsPrefs.prefs.edit().putLong(CLICK_TIME_KEY, System.currentTimeMillis()).apply()
                model.shareCampaignLinkCoroutine()
            }
        }
    }

    override fun onNetworkTypeChanged(networkType: ThemeStateStore) {
        online = networkType !is NoConnection
    }

    override fun onStop() {
        viewModel?.scope?.coroutineContext?.cancelChildren()
    }

    override fun onResume() {}
    override fun onDestroy() {}
    override fun onStart() {}
    override fun onBackPressed() {}
    override fun updateViewLayout() {}
    override fun onPause2() {}

    private companion object {
        /** AdsPreferences' key of the campaign click (AdFreeChecker reads it). */
        const val CLICK_TIME_KEY = "lastAdFreeClickTime"
    }
}
