/*
 * Checks that UpgradeSdk reads the AdFreeProvider lambda on each getUpgradeState call and calls
 * the config lambda anew on each getUpgradeConfig call. It does so by changing captured local vars
 * between calls: false gives UpgradeRequiredState, true gives AdFreeState, and changing expiration
 * from 3600 to 60 shows up at once.
 */
package com.jalbedor.removeAds

import app.adfree.AdFreeProvider
import app.adfree.UpgradeConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import upgrade.AdFreeState
import upgrade.UpgradeRequiredState

@RunWith(RobolectricTestRunner::class)
class UpgradeSdkTest {
    @Test fun stateFollowsTheAdFreeProviderAndConfigIsReadEachTime() {
        var adFree = false
        var expiration = 3600L
        val sdk = UpgradeSdk(AdFreeProvider { adFree }) { UpgradeConfig(expiration, "https://store.example/app") }
        assertEquals(UpgradeRequiredState, sdk.getUpgradeState())
        adFree = true
        assertEquals(AdFreeState, sdk.getUpgradeState())
        expiration = 60L
        assertEquals(60L, sdk.getUpgradeConfig().expirationSeconds)
    }
}
