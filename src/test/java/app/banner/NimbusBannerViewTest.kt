package app.banner

import ads.AdError
import backgrounds.ButtonBackgrounds
import com.qualeren.sdk.adverts.AdLoadFailed
import com.qualeren.sdk.adverts.ContainerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NimbusBannerViewTest {
    @Test
    fun noFillGoesToTheFailureListenerAndDetachStartsTheRefreshPeriod() {
        val context = RuntimeEnvironment.getApplication()
        // The program's start (MochaSdk.start) has built the advert tracking component the banner reads.
        val banner = NimbusBannerView(context, {}, 0)
        val errors = mutableListOf<Any?>()
        banner.adFailedListener = { error: Any? -> errors += error }

        BannerEventCollector(banner, null).invoke(ContainerView, null)
        assertTrue(banner.adDisplayed)
        BannerEventCollector(banner, null).invoke(AdLoadFailed(AdError("No fill")), null)
        assertEquals("No fill", (errors.single() as AdError).message)
        assertFalse("a failed ad may be requested again", banner.adDisplayed)

        assertFalse(ButtonBackgrounds.inRefreshPeriod())
        banner.onDetachedFromWindow()
        assertTrue(banner.detached)
        assertTrue(ButtonBackgrounds.inRefreshPeriod())
        assertTrue(NimbusBannerView.refreshEndMillis > System.currentTimeMillis())
    }
}
