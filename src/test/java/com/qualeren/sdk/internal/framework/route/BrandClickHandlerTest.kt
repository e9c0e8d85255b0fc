/*
 * Builds BrandClickHandler from Navigation, DeepLinkHandler, PackageNameHandler and IntentHandler,
 * plus an AnalyticsTracker over an in-memory database. It checks which URL a brand click opens and
 * whether the click is counted. When words the user selected match the brand's keywords, the
 * brand's search URL is filled in and opened. Otherwise the brand's own link opens. The stored
 * click count is polled rather than read once.
 */
package com.qualeren.sdk.internal.framework.route

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.qualeren.sdk.Brand
import com.qualeren.sdk.MochaLink
import com.qualeren.sdk.analytics.AnalyticEvent
import com.qualeren.sdk.internal.commons.ConfigProvider
import com.qualeren.sdk.internal.framework.analytics.AnalyticsTracker
import com.qualeren.sdk.internal.framework.database.Database
import com.qualeren.sdk.internal.framework.database.DatabaseProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BrandClickHandlerTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val database = DatabaseProvider(ConfigProvider { Room.inMemoryDatabaseBuilder(app, Database::class.java) })
    /**
     * One IntentHandler instance is shared by the deep-link handler, the package-name handler and
     * Navigation.
     */
    private val handler = IntentHandler(app).let {
        BrandClickHandler(Navigation(DeepLinkHandler(app, it), PackageNameHandler(app, it), it), AnalyticsTracker(database))
    }

    /**
     * Every brand built here has the keywords shoes and red. A null searchUrl tests the case with
     * no search address.
     */
    private fun brand(searchUrl: String?) = Brand("b-1", "brand", 1.0, "Shop", null, MochaLink("https://shop.example/"),
        null, emptyList(), 1, null, searchUrl, listOf("shoes", "red"))

    /**
     * Sums the clicks for the uid on a separate thread and waits for that thread, so the database
     * is not read on the test thread.
     */
    private fun clicksOf(uid: String): Int {
        var clicks = 0
        val reader = Thread { clicks = database.database.analyticsDao().getAnalytics(uid).sumOf { (it as com.qualeren.sdk.internal.framework.database.AnalyticEntity).clicks } }
        reader.start(); reader.join()
        return clicks
    }

    private fun installBrowser() {
        val browser = ComponentName("com.example.browser", "Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE); addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http"); addDataScheme("https")
        })
    }

    @Test
    fun selectedWordsMatchingTheKeywordsOpenTheBrandSearchAndTheClickIsCounted() {
        installBrowser()
        var event: Any? = null
        handler.clickEvents.observeForever { event = it }
        // Matching ignores case, so Shoes and red match and blue does not. The matches keep the
        // user's spelling and order, are joined with a plus that is encoded as %2B, and replace
        // %keywords%. For example, Shoes, blue and red give q=Shoes%2Bred.
        handler.onBrandClick(brand("https://shop.example/s?q=%keywords%"), 3, listOf("Shoes", "blue", "red"))
        assertEquals(Uri.parse("https://shop.example/s?q=Shoes%2Bred"), shadowOf(app).nextStartedActivity.data)
        // Runs the pending main-looper tasks so the clickEvents observer receives the posted
        // event.
        ShadowLooper.idleMainLooper()
        assertEquals(3, (event as AnalyticEvent.BrandClickEvent).index)
        var clicks = 0
        // Polls up to 100 times, 20 ms apart (about two seconds), and stops at the first nonzero
        // count.
        for (i in 0 until 100) { clicks = clicksOf("b-1"); if (clicks > 0) break; Thread.sleep(20) }
        assertEquals(1, clicks)
    }

    @Test
    fun noMatchingWordFallsBackToTheBrandLink() {
        installBrowser()
        // blue matches no keyword, so the brand link opens. The second click has no searchUrl, so
        // it also opens the link, even though red matches.
        handler.onBrandClick(brand("https://shop.example/s?q=%keywords%"), 0, listOf("blue"))
        assertEquals(Uri.parse("https://shop.example/"), shadowOf(app).nextStartedActivity.data)
        handler.onBrandClick(brand(null), 0, listOf("red"))
        assertEquals(Uri.parse("https://shop.example/"), shadowOf(app).nextStartedActivity.data)
    }
}
