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
import app.social.filters.MiviLorButton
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
import android.graphics.PointF
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.core.view.inputmethod.EditorInfoCompat
import app.gifs.gifsFromTheLocalServer
import app.gifs.sendAGif
import stubs.gifs.GifServer

/** The toolbar's remove-ads button in the keyboard service: the upgrade sheet, its campaign step and the ad-free window. */
@RunWith(RobolectricTestRunner::class)
class RemoveAdsButtonTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private var feeds: FeedServer? = null
    private var gifs: GifServer? = null

    private val keyboards = mutableListOf<MochaIME>()

    /** A banner taken away starts the shared refresh period: it runs out before the next test. */
    @After
    fun stop() {
        // The keyboards stop: their sheets go away (their Compose work ends with the test).
        keyboards.forEach { it.onFinishInputView(true) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(NimbusBannerView.defaultRefreshSeconds + 1L))
        System.clearProperty("mivilor.feed.url")
        feeds?.close()
        gifs?.close()
        syncedConfig(null)
    }

    private fun startKeyboard(vararg mimeTypes: String): MochaIME {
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
        val connection = field.onCreateInputConnection(info)
        // The field takes [mimeTypes] as content (the EditText's own connection fills them in as none).
        EditorInfoCompat.setContentMimeTypes(info, arrayOf(*mimeTypes))
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(connection, info)
        val keyboard = ime.onCreateInputView()
        ime.onStartInputView(info, false)
        // A window (the phone's screen) shows the input view with what the keyboard's own window
        // gives its views: the lifecycle, view-model and saved-state owners (the sheet's Compose view needs them).
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val imeWindow = ime.window.window!!.decorView
        screen.window.decorView.setViewTreeLifecycleOwner(imeWindow.findViewTreeLifecycleOwner())
        screen.window.decorView.setViewTreeViewModelStoreOwner(imeWindow.findViewTreeViewModelStoreOwner())
        screen.window.decorView.setViewTreeSavedStateRegistryOwner(imeWindow.findViewTreeSavedStateRegistryOwner())
        screen.setContentView(keyboard)
        shadowOf(Looper.getMainLooper()).idle()
        keyboards += ime
        return ime
    }

    /** What the config sync stores and loads. */
    private fun syncedConfig(json: String?) {
        val framework = ComponentHolder.requireFramework()
        framework.storage.clientConfig.set(json)
        framework.clientConfigLoader().updateClientConfig()
    }

    /** A finger down and up at [x], [y] of [view]. */
    private fun tap(view: View, x: Float = view.width / 2f, y: Float = view.height / 2f) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the toolbar's remove-ads button and lets the upgrade sheet open (its frames run): its texts and where each is. */
    private fun removeAds(ime: MochaIME): Map<String, PointF> {
        // The button does not fit the toolbar's row: "more" shows it in a grid (still open after an earlier tap).
        val row = ime.viewBinding!!.toolbarView.toolbarButtonsView
        if (ime.keyboardContent == null) tap(row.moreButton!!)
        val grid = ime.keyboardContent!!.findViewById<RecyclerView>(com.qualeren.keyboard.framework.R.id.expand_host_recycler_view)!!
        grid.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 320, 400)
        tap(grid.findViewHolderForAdapterPosition(row.hiddenButtons.indexOfFirst { it is RemoveAdsButton })!!.itemView)
        // The sheet rises after a short (real-time) delay; its texts are read once it rests.
        var texts = emptyMap<String, PointF>()
        val until = System.currentTimeMillis() + 10_000
        do {
            val before = texts
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            texts = sheetTexts(ime)
        } while ((texts.isEmpty() || texts != before) && System.currentTimeMillis() < until)
        return texts
    }

    /** The texts the sheet's Compose view shows inside its bounds, with their centres. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun sheetTexts(ime: MochaIME): Map<String, PointF> {
        val sheet = ime.fullScreenView as? ViewGroup ?: return emptyMap()
        val root = sheet.getChildAt(0) as RootForTest
        // Compose lays out on the draw pass, which this host does not run.
        root.measureAndLayoutForTest()
        return root.semanticsOwner.getAllSemanticsNodes(true)
            .filter { SemanticsProperties.Text in it.config && it.boundsInRoot.bottom <= sheet.height && it.boundsInRoot.top >= 0 }
            .associate { node ->
                node.config[SemanticsProperties.Text].joinToString("") to PointF(node.boundsInRoot.center.x, node.boundsInRoot.center.y)
            }
    }

    /** Taps the sheet's "Open" and lets the sheet hide. */
    private fun openOffer(ime: MochaIME, texts: Map<String, PointF>) {
        val open = texts.getValue("Open")
        tap((ime.fullScreenView as ViewGroup).getChildAt(0), open.x, open.y)
        repeat(100) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
    }

    @Test
    fun theRemoveAdsButtonOpensTheUpgradeSheetWhoseOfferGrantsTheAdFreePeriodAndItsCountdownShows() {
        val ime = startKeyboard()
        val button = ime.buttonsFlow.value.filterIsInstance<RemoveAdsButton>().single()
        assertEquals("remove_ads", button.title)
        val adFree = ComponentHolder.removeAdsComponent.removeAdsManager()
        adFree.adsPrefs.prefs.edit().clear().commit()

        // Without upgrade settings in the client config the sheet's offer grants nothing and opens nothing.
        syncedConfig("{}")
        openOffer(ime, removeAds(ime))
        assertFalse(adFree.isAdFree())
        assertNull(ime.viewOverKeyboardAndToolbar)
        // The sheet hid and went away.
        assertNull(ime.fullScreenView)

        syncedConfig("""{"upgrade_config":{"expiration_seconds":86400,"store_url":"https://store.example/app"}}""")
        // Links are signed with the SDK's key pair, made in the background at the SDK's first start
        // in this test process (a later test's start reuses that graph): made here if still missing.
        val core = MochaSdk::class.java.getDeclaredField("sdk").apply { isAccessible = true }.get(null) as SdkCore
        val signer = core.monetisationRepository.linkBuilder.security.signer
        if (signer.keyPair == null) signer.generateKeyPair2()
        val texts = removeAds(ime)
        assertTrue(texts.keys.toString(), "Remove ads" in texts && "Open" in texts)
        openOffer(ime, texts)
        assertTrue(adFree.isAdFree())
        assertNull(ime.fullScreenView)
        val panel = (ime.viewOverKeyboardAndToolbar as ViewGroup).getChildAt(0) as ExpandableBrowserView
        val page = Uri.parse(shadowOf(panel.findViewById<WebView>(com.jalbedor.browser.R.id.browserWebView)).lastLoadedUrl)
        // The redirect holds the store's upgrade page with the app's campaign.
        val upgrade = Uri.parse(page.getQueryParameter("u"))
        assertEquals("https://store.example/app", upgrade.buildUpon().clearQuery().toString())
        assertEquals(context.getString(com.calsara.keyboard.R.string.mocha_campaign_id), upgrade.getQueryParameter("campaignId"))

        // The keyboard opened again: its sheet shows the time left and no offer.
        ime.onFinishInputView(true)
        val again = removeAds(startKeyboard()).keys
        assertTrue(again.toString(), again.any { it.startsWith("Ad-free for 23h 59m") } && "Open" !in again)
    }

    @Test
    fun duringTheAdFreeWindowNoAdIsAskedForAndATapGrantsNothingAgain() {
        feeds = FeedServer().start()
        System.setProperty("mivilor.feed.url", feeds!!.root)
        syncedConfig("""{"adverts_config":{"nimbus_above_kb":{"enabled":true},"nimbus_fullscreen":{"probability":1.0},"social_hub":{"name":"hub","type":"banner",""" +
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

        openOffer(ime, removeAds(ime))
        val clicked = adFree.adsPrefs.prefs.getLong("lastAdFreeClickTime", 0)
        assertTrue(adFree.isAdFree())
        ime.onFinishInputView(true)

        // A newly started keyboard asks for no banner, its tap leaves the window as it was and opens
        // no store page, the social hub lists no advert and a sent GIF brings no fullscreen advert.
        val again = startKeyboard()
        assertNull(again.viewAboveKeyboard)
        assertEquals(1, requests.size)
        removeAds(again)
        assertEquals(clicked, adFree.adsPrefs.prefs.getLong("lastAdFreeClickTime", 0))
        assertNull(again.viewOverKeyboardAndToolbar)
        again.buttonsFlow.value.filterIsInstance<MiviLorButton>().single().onAction()
        val hub = (again.navigator as ScreenNavigator).screenStack.single() as MiviLorPresenter
        repeat(500) {
            if (hub.itemsView?.adapter?.items?.isNotEmpty() == true) return@repeat
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val types = hub.itemsView!!.adapter!!.items.map { it.type }
        assertTrue(types.toString(), types.isNotEmpty() && SocialItemType.ADVERT !in types)
        again.onFinishInputView(true)
        gifs = GifServer().start()
        gifsFromTheLocalServer(gifs!!)
        assertEquals(emptyList<String>(), sendAGif(startKeyboard("image/gif")))
    }
}
