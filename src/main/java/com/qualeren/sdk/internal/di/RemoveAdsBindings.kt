package com.qualeren.sdk.internal.di

import android.content.Context
import app.adfree.AdFreeChecker
import app.adfree.AdFreeProvider
import app.adfree.AdsPreferences
import app.adfree.UpgradeConfig
import com.jalbedor.removeAds.UpgradeSdk
import com.qualeren.sdk.MochaSdkException
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder
import config.ConfigStore

/**
 * The remove-ads component's bindings (MochaSdk.start stores the component in
 * ComponentHolder.removeAdsComponent before either is first resolved): the remove-ads manager and
 * the UpgradeSdk over it, both reading the upgrade settings of the client config that the
 * component holds as its first.
 */
object RemoveAdsBindings {
    /** The upgrade settings of the loaded client config; null while none is loaded or it has none. */
    @JvmStatic
    fun upgradeConfig(): UpgradeConfig? {
        val configLoader = ComponentHolder.removeAdsComponent.first as ClientConfigHolder
        val config = configLoader.clientConfig?.upgradeConfig ?: return null
        return UpgradeConfig(config.expirationSeconds ?: return null, config.storeUrl ?: return null)
    }

    /** Ad-free while the last remove-ads click is within the upgrade settings' expiry. */
    @JvmStatic
    fun removeAdsManager(context: Context): AdFreeChecker =
        AdFreeChecker(AdsPreferences(context), null, ConfigStore { upgradeConfig() })

    @JvmStatic
    fun upgradeSdk(): UpgradeSdk =
        UpgradeSdk(ComponentHolder.removeAdsComponent.removeAdsManager() as AdFreeProvider) {
            upgradeConfig() ?: throw MochaSdkException("No upgrade config")
        }
}
