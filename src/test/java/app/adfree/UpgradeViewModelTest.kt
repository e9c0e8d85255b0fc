/*
 * A Robolectric test of the upgrade screen's countdown with a two-day window. The click time is
 * written straight into the preferences, then the view model's status and analytics event type are
 * checked once inside the window and once after it.
 */
package app.adfree

import android.os.Looper
import app.core.LinkOpener
import com.qualeren.sdk.MochaSdkConfig
import config.ConfigStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import variants.TestVariant

@RunWith(RobolectricTestRunner::class)
class UpgradeViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = AdsPreferences(context)
    private val root = app.di3.ComponentHolder.init(context, MochaSdkConfig("campaign", TestVariant("control")))
    private val config = ConfigStore { UpgradeConfig(2 * 86400L, "https://store.example/app") }
    private val viewModel = UpgradeViewModel(
        Dispatchers.Main, Dispatchers.Default, prefs, null, LinkOpener(context), root.analytics,
        MochaSdkConfig("campaign", TestVariant("control")), config, AdFreeChecker(prefs, null, config), root.analytics,
    )

    private fun clickedSecondsAgo(seconds: Long) =
        prefs.prefs.edit().putLong("lastAdFreeClickTime", System.currentTimeMillis() - seconds * 1000).commit()

    @Test
    fun countdownShowsTheTimeLeftAfterTheCampaignClickThenLocks() {
        clickedSecondsAgo(3600)
        runBlocking { viewModel.checkAdFreeCoroutine() }
        // Runs the main looper's queued work, so status updates posted through Dispatchers.Main
        // have landed before status is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Two days less an hour: days and hours are shown once more than a day is left.
        val left = (viewModel.status.value as TimeRemainingStatus).timeRemaining
        // Two days less an hour is 1d 23h. The pattern also accepts 22h because the seconds that
        // pass between writing the click and reading the status can carry the value just below 23
        // hours.
        assertTrue(left, Regex("01d 2[23]h \\d\\dm \\d\\ds").matches(left))
        assertEquals("state2", viewModel.buildEvent().type)
        // Cancels the coroutines the view model started in its scope before the click time is
        // moved back.
        viewModel.scope.cancel()

        // One second past two days, so the window has closed and the status must turn locked.
        clickedSecondsAgo(2 * 86400L + 1)
        runBlocking { viewModel.checkAdFreeCoroutine() }
        assertEquals(LockedStatus.INSTANCE, viewModel.status.value)
        assertEquals("state1", viewModel.buildEvent().type)
    }
}
