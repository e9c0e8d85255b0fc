/*
 * A Robolectric test of the ad-free window. It writes the stored campaign-click time straight into
 * the preferences and swaps the config the ConfigStore returns, then checks that the checker and
 * the UpgradeSdk agree on the state.
 */
package app.adfree

import com.jalbedor.removeAds.UpgradeSdk
import config.ConfigStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import upgrade.AdFreeState
import upgrade.UpgradeRequiredState

@RunWith(RobolectricTestRunner::class)
class AdFreeCheckerTest {
    private val prefs = AdsPreferences(RuntimeEnvironment.getApplication())
    private var config: UpgradeConfig? = null
    private val checker = AdFreeChecker(prefs, null, ConfigStore { config })

    private fun clickedSecondsAgo(seconds: Long) =
        prefs.prefs.edit().putLong("lastAdFreeClickTime", System.currentTimeMillis() - seconds * 1000).commit()

    @Test fun adFreeOnlyWithinTheExpirationAfterTheCampaignClick() {
        val sdk = UpgradeSdk(checker) { config!! }
        clickedSecondsAgo(60)
        // With the config still null, the checker reports not ad-free even though a click from 60
        // seconds ago is stored.
        assertFalse("no upgrade config", checker.isAdFree)
        config = UpgradeConfig(3600, "https://store.example/app")
        assertTrue(checker.isAdFree)
        assertEquals(AdFreeState, sdk.getUpgradeState())
        // 3601 seconds is one second past the 3600-second expiration, so the window has ended.
        clickedSecondsAgo(3601)
        assertFalse(checker.isAdFree)
        assertEquals(UpgradeRequiredState, sdk.getUpgradeState())
        prefs.prefs.edit().remove("lastAdFreeClickTime").commit()
        assertFalse("never clicked", checker.isAdFree)
    }
}
