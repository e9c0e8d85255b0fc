package app.banner

import ads.AdError
import app.pool.OrderedRegistry
import backgrounds.ButtonBackgrounds
import com.qualeren.sdk.MochaSdkConfig
import com.qualeren.sdk.adverts.AdLoadFailed
import com.qualeren.sdk.adverts.ContainerView
import com.qualeren.sdk.internal.di.ComponentHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import simplegraph.SimpleGraph
import variants.TestVariant

@RunWith(RobolectricTestRunner::class)
class NimbusBannerViewTest {
    @Test
    fun noFillGoesToTheFailureListenerAndDetachStartsTheRefreshPeriod() {
        val context = RuntimeEnvironment.getApplication()
        val app = app.di3.ComponentHolder.init(context, MochaSdkConfig("campaign", TestVariant("control")))
        ComponentHolder.advertTrackingComponent = SimpleGraph(null, app.analytics, OrderedRegistry(), 8)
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
