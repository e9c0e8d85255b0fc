/*
 * Tests NimbusAdController where the ads sdk returns no fill. The tests cover requests and their
 * targeting, the rule that a placement shows only its own kind of ad, and banner state driven by
 * ad events and the display timer. Each controller gets the "keyboard" placement and a 10_000 ms
 * display time. Events are read by collecting eventChannel in the controller's own scope, started
 * undispatched so the collector subscribes before anything is emitted.
 */
package com.qualeren.sdk.adverts

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import com.qualeren.sdk.MochaSdkConfig
import kotlinx.coroutines.CoroutineScope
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NimbusAdControllerTest {
    /**
     * Started with campaign "campaign" and the "control" variant; its analytics holds the user_id
     * the bid request picks up.
     */
    private val component = app.di3.ComponentHolder.init(
        RuntimeEnvironment.getApplication(), MochaSdkConfig("campaign", TestVariant("control")))

    /**
     * The 10_000 ms is the banner display time that the timer in
     * adEventsAndTheDisplayTimerDriveTheBannerState runs out.
     */
    private fun controller(advert: NimbusAdvert) = NimbusAdController(ads.AdManager(), advert, "keyboard", 10_000L)

    @Test
    fun interstitialRequestGoesThroughTheAdsSdkAndNoFillIsReported() {
        component.analytics.setProperty("user_id", "u-1")
        val controller = controller(NimbusFullscreenAdvert(1f, "onboarding-interstitial"))
        val events = mutableListOf<AdResult>()
        // first() keeps only the first event, here the no-fill failure.
        controller.scope.launch(start = CoroutineStart.UNDISPATCHED) { events += controller.eventChannel.first() }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        controller.showInterstitial(activity)
        // Five rounds of idling and 20 ms sleeps let the request come back from off the main
        // thread and post its outcome.
        repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

        // The user id comes from the analytics property set at the start of this test.
        assertEquals("u-1", BidHolder.user!!.userId)
        // A fullscreen request carries no keywords.
        assertNull(BidHolder.user!!.keywords)
        val failed = events.single() as AdLoadFailed
        assertEquals("No fill for onboarding-interstitial", failed.error.message)
        assertFalse(controller.adShowing)
    }

    @Test
    fun typedTriggerLoadsABannerWithItsKeywordsAndNoFillIsReported() {
        val controller = controller(AboveKeyboardAdvert(true, "nimbus-ad-above-keyboard", "banner", 30))
        val events = mutableListOf<AdResult>()
        controller.scope.launch(start = CoroutineStart.UNDISPATCHED) { controller.eventChannel.collect { events += it } }
        val container = FrameLayout(RuntimeEnvironment.getApplication())

        // The pair is (typed text, triggers); the first trigger is kept, and the triggers are
        // joined with commas as keywords.
        BannerLoadCoroutine(controller, "nimbus-ad-above-keyboard", "banner", container, null).invoke(kotlin.Pair("shoes", listOf("nike", "adidas")), null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("nike", controller.firstTrigger)
        assertEquals("nike,adidas", BidHolder.user!!.keywords)
        assertEquals("No fill for nimbus-ad-above-keyboard", (events.single() as AdLoadFailed).error.message)

        // A (null, null) pair clears both the first trigger and the keywords.
        BannerLoadCoroutine(controller, "nimbus-ad-above-keyboard", "banner", container, null).invoke(kotlin.Pair(null, null), null)
        assertNull(controller.firstTrigger)
        assertNull(BidHolder.user!!.keywords)
    }

    @Test
    fun requestFormatAndKeywordsFollowTheAdvert() {
        val banner = controller(AboveKeyboardAdvert(true, "nimbus-ad-above-keyboard", "banner", 30))
        val request = NimbusAdController.buildRequest(banner, "nimbus-ad-above-keyboard", "banner")
        // The slot size follows the format: banner takes AdFormat.BANNER's height,
        // interstitial_port is 480 tall, and video takes LETTERBOX's width.
        assertEquals(AdFormat.BANNER.height, request.bidRequest.slots[0].size!!.height)
        assertEquals("keyboard", request.placement)
        assertEquals(480, NimbusAdController.buildRequest(banner, "n", "interstitial_port").bidRequest.slots[0].size!!.height)
        assertEquals(AdFormat.LETTERBOX.width, NimbusAdController.buildRequest(banner, "n", "video").bidRequest.slots[0].size!!.width)

        // Keywords are set only for a banner with non-empty typed text, so an empty text gives
        // null even with triggers.
        assertEquals("nike,adidas", NimbusAdController.buildTargeting(banner, "shoes", listOf("nike", "adidas")).keywords)
        assertNull(NimbusAdController.buildTargeting(banner, "", listOf("nike")).keywords)
        val interstitial = controller(NimbusFullscreenAdvert(1f, "fullscreen"))
        val targeting = NimbusAdController.buildTargeting(interstitial, "shoes", listOf("nike"))
        // A fullscreen advert gets no keywords but carries the typed text as a data item with the
        // id "triggerText".
        assertNull(targeting.keywords)
        assertEquals("triggerText", targeting.data.single().id)
    }

    @Test
    fun aPlacementShowsOnlyItsOwnKindOfAd() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val banner = controller(AboveKeyboardAdvert(true, "b", "banner", null))
        // Asking a placement for the other kind of ad throws IllegalArgumentException.
        assertTrue(runCatching { banner.showInterstitial(activity) }.exceptionOrNull() is IllegalArgumentException)
        val interstitial = controller(NimbusFullscreenAdvert(1f, "f"))
        assertTrue(runCatching { interstitial.showBanner(FrameLayout(activity)) }.exceptionOrNull() is IllegalArgumentException)
    }

    @Test
    fun adEventsAndTheDisplayTimerDriveTheBannerState() {
        val looper = shadowOf(Looper.getMainLooper())
        val controller = controller(AboveKeyboardAdvert(true, "b", "banner", 30))
        val events = mutableListOf<AdResult>()
        controller.scope.launch(start = CoroutineStart.UNDISPATCHED) { controller.eventChannel.collect { events += it } }

        // An impression sets adShowing and emits ContainerView.
        controller.adEventListener.onStatus(2) // IMPRESSION
        controller.adEventListener.onStatus(4) // PAUSED: only logged
        looper.idle()
        assertTrue(controller.adShowing)

        // Runs the display timer: at 9,999 ms only ContainerView has been emitted; at 10,000 ms
        // QuickLinkViewType follows and adShowing turns false.
        controller.scope.launch(block = BannerTimerStartContinuation(controller, null) as suspend CoroutineScope.() -> Unit)
        looper.idleFor(Duration.ofMillis(9_999))
        assertEquals(listOf<AdResult>(ContainerView), events)
        looper.idleFor(Duration.ofMillis(1))
        assertEquals(listOf(ContainerView, QuickLinkViewType), events)
        assertFalse(controller.adShowing)

        // A click emits AdClicked and a destroy emits AdController, after the earlier events.
        controller.adEventListener.onStatus(3) // CLICKED
        controller.adEventListener.onStatus(11) // DESTROYED
        looper.idle()
        assertEquals(listOf(ContainerView, QuickLinkViewType, AdClicked, AdController), events)
    }
}
