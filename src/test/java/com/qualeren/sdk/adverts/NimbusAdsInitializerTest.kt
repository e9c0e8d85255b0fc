/*
 * Checks the androidx.startup component that starts the ads SDK. With the keys left empty, it
 * returns the NimbusAds object and starts nothing. When the resources report the debug flag, it
 * starts the SDK in sandbox mode with the debug keys. Both tests read the global state in SdkState
 * and NimbusSession, so reset clears that state before each test.
 */
package com.qualeren.sdk.adverts

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import com.redraw.keyboard.R
import nimbus.NimbusAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import platform.NimbusSession
import status.SdkState

@RunWith(RobolectricTestRunner::class)
class NimbusAdsInitializerTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun reset() {
        SdkState.initialized = false
        NimbusSession.apiKey = ""
        NimbusSession.publisherKey = ""
    }

    @Test
    fun withoutShippedKeysTheAdsSdkIsNotStarted() {
        // Going through AppInitializer runs the component the way the startup library does, and
        // the result must be the NimbusAds object itself even when nothing is started.
        val result = AppInitializer.getInstance(app).initializeComponent(NimbusAdsInitializer::class.java)
        assertSame(NimbusAds, result)
        assertFalse(SdkState.initialized)
        assertEquals("", NimbusSession.apiKey)
    }

    @Test
    fun debugBuildStartsTheSdkWithTheDebugKeysInSandboxMode() {
        // The stub answers true only for the debug flag and returns "key-" plus the id for every
        // string, so the asserted keys show which string ids were read; for example, id 7 would
        // give key-7.
        val res = object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
            override fun getBoolean(id: Int) = id == R.bool.mocha_platform_debug
            override fun getString(id: Int) = "key-$id"
        }
        // The wrapper only swaps in the stub resources; everything else still comes from the real
        // application.
        val context = object : ContextWrapper(app) {
            override fun getResources() = res
        }
        NimbusAdsInitializer().create(context)
        assertTrue(SdkState.initialized)
        assertTrue(NimbusAds.sandbox)
        assertEquals("key-${R.string.mocha_nimbus_sdk_debug_api_key}", NimbusSession.apiKey)
        assertEquals("key-${R.string.mocha_nimbus_sdk_debug_publisher_key}", NimbusSession.publisherKey)
    }
}
