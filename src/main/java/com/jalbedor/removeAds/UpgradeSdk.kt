/*
 * Maps the provider's ad-free flag to AdFreeState or UpgradeRequiredState. getUpgradeConfig calls
 * the config lambda again on every call instead of caching its result.
 */
package com.jalbedor.removeAds

import androidx.annotation.Keep
import upgrade.AdFreeState
import app.adfree.UpgradeConfig
import upgrade.UpgradeRequiredState
import upgrade.UpgradeState
import app.adfree.AdFreeProvider as UpgradeStateProvider

@Keep
class UpgradeSdk(private val upgradeStateProvider: UpgradeStateProvider, private val upgradeConfigProvider: () -> UpgradeConfig) {

  fun getUpgradeState(): UpgradeState {
    return if (upgradeStateProvider.isAdFree) AdFreeState else UpgradeRequiredState
  }

  fun getUpgradeConfig(): UpgradeConfig {
    return upgradeConfigProvider()
  }
}
