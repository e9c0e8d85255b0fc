package removeads

import app.adfree.UpgradeSheetView
import app.adfree.show
import app.analytics.ScreenEvent
import app.keyboard.core.ButtonBase
import app.keyboard.core.ImeLifecycleListener
import app.network.NoConnection
import app.network.ThemeStateStore
import app.network.TypeObserver
import removeadsdi.RemoveAdsComponentHolder
import reporting.buttonTappedEvent

/**
 * The toolbar's remove-ads button: its title and badge, and a tap that opens the upgrade sheet
 * (UpgradeSheetView) over the keyboard that made the button, with a new UpgradeViewModel: the sheet
 * shows the time left while ad-free, else its "Open" saves the campaign click and opens the
 * campaign's store link. Offline the tap does nothing (the store page can't open).
 */
class RemoveAdsButton : ButtonBase(), ImeLifecycleListener, TypeObserver {
    private var online = true

    fun badge(resId: Int) = setBadgeCount(resId)

    fun imageDrawable(resId: Int) = setScrollOffset(resId)

    override fun onAction() {
        if (!online) return
        val (context, viewsHandler, lifecycleOwner) = RemoveAdsComponentHolder.dependencies ?: return
        val model = RemoveAdsComponentHolder.upgradeViewModel()
        model.analytics.dispatch(buttonTappedEvent("remove_ads", ScreenEvent.TOOLBAR), false)
        val sheet = UpgradeSheetView()
        sheet.context = context
        sheet.viewsHandler = viewsHandler
        sheet.lifecycleOwner = lifecycleOwner
        sheet.viewModelHolder = lazyOf(model)
        sheet.show()
    }

    override fun onNetworkTypeChanged(networkType: ThemeStateStore) {
        online = networkType !is NoConnection
    }

    override fun onStop() {}

    override fun onResume() {}
    override fun onDestroy() {}
    override fun onStart() {}
    override fun onBackPressed() {}
    override fun updateViewLayout() {}
    override fun onPause2() {}
}
