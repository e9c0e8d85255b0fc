/*
 * Checks how the adverts sdk reads its client config. Each test stores a JSON config, builds the
 * sdk through AdvertsFactory and reads the controllers and adverts it hands out. The placement
 * url, display time and each placement's advert follow the config. An empty config leaves every
 * placement off and uses a 10-second display time.
 */
package com.qualeren.sdk.adverts

import advertsfactory.AdvertsFactory
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.qualeren.sdk.internal.framework.api.response.ApiImplementationConfigAdapter
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences
import com.qualeren.sdk.internal.framework.data.LocaleTracker
import com.qualeren.sdk.internal.framework.di.TestFramework
import com.squareup.moshi.Moshi
import dagger.internal.InstanceFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MochaAdvertsSdkTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /** The adverts sdk as the SDK start builds it: the graph's kind-4 factory over the client config. */
    private fun sdk(config: String): MochaAdvertsSdk {
        // Installed before the factory builds the sdk.
        TestFramework.install(context)
        // Moshi with the config adapter reads the stored JSON, kept in a shared preferences file
        // of its own.
        val preferences = FrameworkPreferences(Moshi.Builder().add(ApiImplementationConfigAdapter()).build(),
            context.getSharedPreferences("adverts_test", 0))
        preferences.clientConfig.setValue(config)
        val holder = ClientConfigHolder(context, preferences, "root", LocaleTracker(context, preferences))
        // Each InstanceFactory wraps a plain value as a provider: campaign "campaign" and user
        // "u-1" feed the placement url.
        return AdvertsFactory(InstanceFactory.create(context), InstanceFactory.create("campaign"), InstanceFactory.create(holder),
            InstanceFactory.create("u-1"), InstanceFactory.create(ContextHolder(context)), 4).get() as MochaAdvertsSdk
    }

    @Test
    fun placementsDisplayTimeAndAdServerUrlFollowTheClientConfig() {
        val sdk = sdk("""{"ad_server_url_format":"https://ads.example/[[CAMPAIGN_ID]]?v=1","banner_advert_duration":15,
            "adverts_config":{"nimbus_above_kb":{"enabled":true,"refresh_rate":30},
            "social_hub":{"name":"hub","type":"banner","placement_start":2,"placement_step":5}}}""")
        val above = sdk.newAboveKeyboardAdvertController()
        // [[CAMPAIGN_ID]] becomes "campaign", and because the url already has a query, userId=u-1
        // is appended after an &.
        assertEquals("https://ads.example/campaign?v=1&userId=u-1", above.placement)
        // banner_advert_duration is given in seconds, so 15 becomes 15_000 ms.
        assertEquals(15_000L, above.startTime)
        assertEquals(AboveKeyboardAdvert(true, "nimbus-ad-above-keyboard", "banner", 30), above.advert)
        assertEquals(NimbusFullscreenAdvert(1f, "onboarding-interstitial"), sdk.newOnboardingInterstitialAdController().advert)
        assertEquals(NimbusFullscreenAdvert(0f, ""), sdk.nimbusFullscreenAdvert)
        // The social_hub entry's name, type, start and step carry over unchanged.
        assertEquals(MiviLorListAdvert("hub", "banner", 2, 5, null), sdk.newMiviLorAdvertController()!!.advert)
    }

    @Test
    fun withoutAdvertConfigNoPlacementIsOnAndTheDisplayTimeIsTenSeconds() {
        val sdk = sdk("{}")
        val above = sdk.newAboveKeyboardAdvertController()
        assertFalse((above.advert as AboveKeyboardAdvert).enabled)
        assertNull(above.placement)
        assertEquals(10_000L, above.startTime)
        assertEquals(0f, sdk.onboardingInterstitialAd.probability)
        // Without a social_hub entry, no MiviLor controller is handed out.
        assertNull(sdk.newMiviLorAdvertController())
        // The api key is set even without any advert config.
        assertTrue(platform.NimbusSession.apiKey.isNotEmpty())
    }
}
