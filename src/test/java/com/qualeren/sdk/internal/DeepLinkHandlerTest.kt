/*
 * Checks link routing under Robolectric by registering fake activities in the shadow package
 * manager and reading back which intent was started. DeepLinkHandler opens a link only when some
 * app resolves it, and sets FLAG_ACTIVITY_REQUIRE_NON_BROWSER on the started intent. Navigation
 * combines DeepLinkHandler, PackageNameHandler and one shared IntentHandler. It opens links in a
 * browser through a selector intent, and launches a named installed app when no app takes the
 * link.
 */
package com.qualeren.sdk.internal

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.qualeren.sdk.internal.framework.route.DeepLinkHandler
import com.qualeren.sdk.internal.framework.route.IntentHandler
import com.qualeren.sdk.internal.framework.route.Navigation
import com.qualeren.sdk.internal.framework.route.PackageNameHandler
import android.content.ComponentName
import android.content.IntentFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeepLinkHandlerTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Both handlers work on the application context, so every activity they start is recorded on
     * the application's shadow.
     */
    private val handler = DeepLinkHandler(app, IntentHandler(app))
    private val link = Uri.parse("https://shop.example/item/42")

    @Test
    fun linkWithoutAnAppToOpenItIsNotADeepLink() {
        // With checkActivities(true), an intent that nothing resolves cannot be started, so
        // openDeepLink finds no handler and returns false.
        shadowOf(app).checkActivities(true)
        assertFalse(handler.openDeepLink(link))
    }

    @Test
    fun linkOpensInTheAppThatHandlesIt() {
        val intent = Intent(Intent.ACTION_VIEW, link)
        // Registers an app activity that resolves exactly this VIEW intent for the link.
        shadowOf(app.packageManager).addResolveInfoForIntent(intent, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.example.shop"; name = "Main" }
        })
        shadowOf(app).checkActivities(true)
        assertTrue(handler.openDeepLink(link))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(link, started.data)
        // The started intent carries FLAG_ACTIVITY_REQUIRE_NON_BROWSER, so on a device a browser
        // does not count as the deep-link target.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER != 0)
    }

    /**
     * Builds a Navigation whose three handlers share one IntentHandler.
     */
    private fun navigation() = IntentHandler(app).let { Navigation(DeepLinkHandler(app, it), PackageNameHandler(app, it), it) }

    /**
     * Registers a browser activity that accepts VIEW intents in the BROWSABLE and DEFAULT
     * categories for http and https.
     */
    private fun installBrowser() {
        val browser = ComponentName("com.example.browser", "Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE); addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http"); addDataScheme("https")
        })
    }

    @Test
    fun brandClicksOpenInTheBrowser() {
        installBrowser()
        // No package name is given, so the URL goes to the browser.
        navigation().navigate("https://brand.example/", null, null)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Uri.parse("https://brand.example/"), started.data)
        // The intent keeps the https URL as its data but carries a selector whose data uses http.
        // The activity is therefore resolved through the selector, which matches the browser
        // registered above.
        assertEquals("http", started.selector!!.data!!.scheme)
    }

    @Test
    fun installedAppIsLaunchedWhenNoAppTakesTheLink() {
        // No browser here: Robolectric does not apply FLAG_ACTIVITY_REQUIRE_NON_BROWSER, so a
        // browser would take the deep link.
        shadowOf(app).checkActivities(true)
        val main = ComponentName("com.example.app", "com.example.app.Main")
        // The app has only a launcher activity, so nothing takes the https link and Navigation
        // launches the package instead.
        shadowOf(app.packageManager).addActivityIfNotPresent(main)
        shadowOf(app.packageManager).addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        navigation().navigate("https://app.example/x", "com.example.app", null)
        val launched = shadowOf(app).nextStartedActivity
        // The launch intent may name the app through its component or through its package, so the
        // check accepts either.
        assertEquals("com.example.app", launched.component?.packageName ?: launched.`package`)
    }
}
