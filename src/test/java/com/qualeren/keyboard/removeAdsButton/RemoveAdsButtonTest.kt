package com.qualeren.keyboard.removeAdsButton

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.inputmethodservice.InputMethodService
import android.net.Uri
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.analytics.Analytics
import app.tracking.AnalyticsEvent
import app.tracking.AnalyticsTracker
import app.keyboard.core.ScreenNavigator
import app.social.filters.MiviLorPresenter
import app.social.filters.MiviLorPresenter2
import org.junit.After
import org.robolectric.shadows.ShadowNetworkCapabilities
import platforms.SocialItemType
import stubs.feeds.FeedServer
import android.os.Looper
import app.banner.NimbusBannerView
import java.time.Duration
import android.text.InputType
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.webkit.WebView
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.jalbedor.browser.presentation.screen.ExpandableBrowserView
import com.qualeren.keyboard.framework.MochaIME
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.internal.SdkCore
import com.qualeren.sdk.internal.di.ComponentHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import removeads.RemoveAdsButton

/** The toolbar's remove-ads button in the keyboard service: the upgrade flow's campaign step and its ad-free window. */
@RunWith(RobolectricTestRunner::class)
class RemoveAdsButtonTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private var feeds: FeedServer? = null

    /** A banner taken away starts the shared refresh period: it runs out before the next test. */
    @After
    fun stop() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(NimbusBannerView.defaultRefreshSeconds + 1L))
        System.clearProperty("mivilor.feed.url")
        feeds?.close()
        syncedConfig(null)
    }

    private fun startKeyboard(): MochaIME {
        // The phone is online.
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        val service = context.packageManager
            .queryIntentServices(Intent(InputMethod.SERVICE_INTERFACE), PackageManager.GET_META_DATA)
            .single().serviceInfo
        @Suppress("UNCHECKED_CAST")
        val ime = Robolectric.buildService(Class.forName(service.name) as Class<out InputMethodService>).create().get() as MochaIME
        val field = EditText(ime).apply { inputType = InputType.TYPE_CLASS_TEXT }
        val info = EditorInfo().apply { packageName = context.packageName }
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(field.onCreateInputConnection(info), info)
        val keyboard = ime.onCreateInputView()
        ime.onStartInputView(info, false)
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(keyboard)
        shadowOf(Looper.getMainLooper()).idle()
        return ime
    }

    /** What the config sync stores and loads. */
    private fun syncedConfig(json: String?) {
        val framework = ComponentHolder.requireFramework()
        framework.storage.clientConfig.set(json)
        framework.clientConfigLoader().updateClientConfig()
    }

    private fun removeAds(ime: MochaIME) {
        ime.buttonsFlow.value.filterIsInstance<RemoveAdsButton>().single().onAction()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theRemoveAdsButtonOpensTheCampaignAndTheKeyboardGoesAdFreeForItsPeriod() {
        val ime = startKeyboard()
        val button = ime.buttonsFlow.value.filterIsInstance<RemoveAdsButton>().single()
        assertEquals("remove_ads", button.title)
        val adFree = ComponentHolder.removeAdsComponent.removeAdsManager()
        adFree.adsPrefs.prefs.edit().clear().commit()

        // Without upgrade settings in the client config the tap grants nothing and opens nothing.
        syncedConfig("{}")
        removeAds(ime)
        assertFalse(adFree.isAdFree())
        assertNull(ime.viewOverKeyboardAndToolbar)

        syncedConfig("""{"upgrade_config":{"expiration_seconds":86400,"store_url":"https://store.example/app"}}""")
        // Links are signed with the SDK's key pair, made in the background at the SDK's first start
        // in this test process (a later test's start reuses that graph): made here if still missing.
        val core = MochaSdk::class.java.getDeclaredField("sdk").apply { isAccessible = true }.get(null) as SdkCore
        val signer = core.monetisationRepository.linkBuilder.security.signer
        if (signer.keyPair == null) signer.generateKeyPair2()
        removeAds(ime)
        assertTrue(adFree.isAdFree())
        val panel = (ime.viewOverKeyboardAndToolbar as ViewGroup).getChildAt(0) as ExpandableBrowserView
        val page = Uri.parse(shadowOf(panel.findViewById<WebView>(com.jalbedor.browser.R.id.browserWebView)).lastLoadedUrl)
        assertTrue(page.toString(), page.toString().contains("store.example"))
    }

    @Test
    fun duringTheAdFreeWindowNoAdIsAskedForAndATapGrantsNothingAgain() {
        feeds = FeedServer().start()
        System.setProperty("mivilor.feed.url", feeds!!.root)
        syncedConfig("""{"adverts_config":{"nimbus_above_kb":{"enabled":true},"social_hub":{"name":"hub","type":"banner",""" +
            """"placement_start":1}},"upgrade_config":{"expiration_seconds":86400,"store_url":"https://store.example/app"}}""")
        val adFree = ComponentHolder.removeAdsComponent.removeAdsManager()
        adFree.adsPrefs.prefs.edit().clear().commit()
        val core = MochaSdk::class.java.getDeclaredField("sdk").apply { isAccessible = true }.get(null) as SdkCore
        val signer = core.monetisationRepository.linkBuilder.security.signer
        if (signer.keyPair == null) signer.generateKeyPair2()
        // The ad requests the keyboard makes.
        val requests = mutableListOf<AnalyticsEvent>()
        (ComponentHolder.advertTrackingComponent.analytics as Analytics).addConsumer(object : AnalyticsTracker {
            override fun logEvent(event: AnalyticsEvent) { if (event.name == "nimbus_request") requests += event }
            override fun setUserAttribute(key: String, value: String?) {}
            override fun logError(error: Throwable) {}
        })
        val ime = startKeyboard()
        assertEquals(1, requests.size)

        removeAds(ime)
        val clicked = adFree.adsPrefs.prefs.getLong("lastAdFreeClickTime", 0)
        assertTrue(adFree.isAdFree())
        ime.onFinishInputView(true)

        // A newly started keyboard asks for no banner, its tap leaves the window as it was and opens
        // no store page, and the social hub lists no advert.
        val again = startKeyboard()
        assertNull(again.viewAboveKeyboard)
        assertEquals(1, requests.size)
        removeAds(again)
        assertEquals(clicked, adFree.adsPrefs.prefs.getLong("lastAdFreeClickTime", 0))
        assertNull(again.viewOverKeyboardAndToolbar)
        again.buttonsFlow.value.filterIsInstance<MiviLorPresenter2>().single().onAction()
        val hub = (again.navigator as ScreenNavigator).screenStack.single() as MiviLorPresenter
        repeat(500) {
            if (hub.itemsView?.adapter?.items?.isNotEmpty() == true) return@repeat
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val types = hub.itemsView!!.adapter!!.items.map { it.type }
        assertTrue(types.toString(), types.isNotEmpty() && SocialItemType.ADVERT !in types)
    }
}
