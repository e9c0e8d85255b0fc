package com.qualeren.sdk.adverts

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import com.qualeren.sdk.MochaSdkConfig
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import model.AdFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import request.BidHolder
import variants.TestVariant

@RunWith(RobolectricTestRunner::class)
class NimbusAdControllerTest {
    private val component = app.di3.ComponentHolder.init(
        RuntimeEnvironment.getApplication(), MochaSdkConfig("campaign", TestVariant("control")))

    private fun controller(advert: NimbusAdvert) = NimbusAdController(ads.AdManager(), advert, "keyboard", 10_000L)

    @Test
    fun interstitialRequestGoesThroughTheAdsSdkAndNoFillIsReported() {
        component.analytics.setProperty("user_id", "u-1")
        val controller = controller(NimbusFullscreenAdvert(1f, "onboarding-interstitial"))
        val events = mutableListOf<AdResult>()
        controller.scope.launch(start = CoroutineStart.UNDISPATCHED) { events += controller.eventChannel.first() }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        controller.showInterstitial(activity)
        repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

        assertEquals("u-1", BidHolder.user!!.userId)
        assertNull(BidHolder.user!!.keywords)
        val failed = events.single() as AdLoadFailed
        assertEquals("No fill for onboarding-interstitial", failed.error.message)
        assertFalse(controller.adShowing)
    }

    @Test
    fun requestFormatAndKeywordsFollowTheAdvert() {
        val banner = controller(AboveKeyboardAdvert(true, "nimbus-ad-above-keyboard", "banner", 30))
        val request = NimbusAdController.buildRequest(banner, "nimbus-ad-above-keyboard", "banner")
        assertEquals(AdFormat.BANNER.height, request.bidRequest.slots[0].size!!.height)
        assertEquals("keyboard", request.placement)
        assertEquals(480, NimbusAdController.buildRequest(banner, "n", "interstitial_port").bidRequest.slots[0].size!!.height)
        assertEquals(AdFormat.LETTERBOX.width, NimbusAdController.buildRequest(banner, "n", "video").bidRequest.slots[0].size!!.width)

        assertEquals("nike,adidas", NimbusAdController.buildTargeting(banner, "shoes", listOf("nike", "adidas")).keywords)
        assertNull(NimbusAdController.buildTargeting(banner, "", listOf("nike")).keywords)
        val interstitial = controller(NimbusFullscreenAdvert(1f, "fullscreen"))
        val targeting = NimbusAdController.buildTargeting(interstitial, "shoes", listOf("nike"))
        assertNull(targeting.keywords)
        assertEquals("triggerText", targeting.data.single().id)
    }

    @Test
    fun aPlacementShowsOnlyItsOwnKindOfAd() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val banner = controller(AboveKeyboardAdvert(true, "b", "banner", null))
        assertTrue(runCatching { banner.showInterstitial(activity) }.exceptionOrNull() is IllegalArgumentException)
        val interstitial = controller(NimbusFullscreenAdvert(1f, "f"))
        assertTrue(runCatching { interstitial.showBanner(FrameLayout(activity)) }.exceptionOrNull() is IllegalArgumentException)
    }
}
