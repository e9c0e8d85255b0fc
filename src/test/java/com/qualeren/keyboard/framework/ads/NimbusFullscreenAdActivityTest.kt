/*
 * Checks that the fullscreen ad activity reads its screen type from an ordinal extra and shows it
 * on its view model as the type's name. It also checks that the activity logs exactly one request
 * event marked interstitial, and that it finishes itself once no ad fills. An analytics consumer
 * is attached before the activity is built, so it captures events logged during setup. The main
 * looper is then drained several times so that queued callbacks from the ad load can run.
 */
package com.qualeren.keyboard.framework.ads

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics.Analytics
import app.tracking.AnalyticsEvent
import app.tracking.AnalyticsTracker
import com.calsara.keyboard.CalsaraApplication
import com.qualeren.sdk.Vibe
import com.qualeren.sdk.internal.di.ComponentHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NimbusFullscreenAdActivityTest {
    @Test
    fun theAdIsRequestedAndTheScreenClosesWhenNothingFills() {
        val app = ApplicationProvider.getApplicationContext<CalsaraApplication>()
        val sent = mutableListOf<AnalyticsEvent>()
        (ComponentHolder.advertTrackingComponent.analytics as Analytics).addConsumer(object : AnalyticsTracker {
            override fun logEvent(event: AnalyticsEvent) { sent += event }
            override fun setUserAttribute(key: String, value: String?) {}
            override fun logError(error: Throwable) {}
        })
        // As VibesScreenPresenterBase starts it over the GIF screen.
        val intent = Intent(app, NimbusFullscreenAdActivity::class.java)
            .putExtra("com.qualeren.keyboard.framework.ads.EXTRA_SCREEN_TYPE", Vibe.Type.GIF.ordinal)
        val controller = Robolectric.buildActivity(NimbusFullscreenAdActivity::class.java, intent).setup()
        // The extra carries the enum's ordinal, and the view model turns it back into a name: GIF
        // comes back as gif.
        assertEquals("gif", controller.get().viewModel.screenType)
        // single fails if the request event was logged zero times or more than once.
        assertEquals("interstitial", sent.single { it.name == "nimbus_request" }.attributes["extra"])

        // The ads SDK stand-in has no ad server: no fill, and the view model closes the screen.
        repeat(5) { shadowOf(Looper.getMainLooper()).idle() }
        // isFinishing turns true as soon as finish is called, before destroy, which the controller
        // runs afterwards.
        assertTrue(controller.get().isFinishing)
        controller.destroy()
    }
}
