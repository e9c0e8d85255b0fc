package removeadsdi

import android.content.Context
import app.adfree.UpgradeViewModel
import app.di3.ComponentHolder
import app.keyboard.core.LifecycleOwner
import app.keyboard.core.ViewsHandler
import com.qualeren.sdk.internal.di.RemoveAdsBindings
import config.ConfigStore
import kotlinx.coroutines.Dispatchers
import com.qualeren.sdk.internal.di.ComponentHolder as SdkComponentHolder

/**
 * The remove-ads button's graph: the keyboard's parts it was made with (set by its adapter) and
 * the upgrade flow's view model, made over the SDK's remove-ads bindings (the client config's
 * upgrade settings, the ad-free check) and the root component (link opener, analytics, config).
 */
object RemoveAdsComponentHolder {
    /** The context, views handler and lifecycle owner of the keyboard that made the button. */
    @JvmStatic
    var dependencies: Triple<Context, ViewsHandler, LifecycleOwner>? = null

    @JvmStatic
    fun upgradeViewModel(): UpgradeViewModel {
        val root = ComponentHolder.instance
        // The view model writes the campaign click where the SDK's ad-free check reads it.
        val adFreeChecker = SdkComponentHolder.removeAdsComponent.removeAdsManager()
        return UpgradeViewModel(
            Dispatchers.Main,
            Dispatchers.Default,
            adFreeChecker.adsPrefs,
            null,
            root.linkOpener(),
            root.analytics,
            root.sdkConfig,
            ConfigStore { RemoveAdsBindings.upgradeConfig() },
            adFreeChecker,
            root.analytics,
        )
    }
}
