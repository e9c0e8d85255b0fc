/*
 * Builds the whole framework through TestFramework.install, then sends a product click through
 * searchRoute. It checks that the next started activity carries the product's link as its data. A
 * browser activity is registered with the Robolectric package manager so that an https VIEW intent
 * has an activity to resolve to.
 */
package com.qualeren.sdk.internal.framework.di

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.qualeren.sdk.MochaLink
import com.qualeren.sdk.Product
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FrameworkComponentTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun aProductClickThroughTheFrameworkRouteOpensTheLinkInTheBrowser() {
        val browser = ComponentName("com.example.browser", "Browser")
        // The filter takes ACTION_VIEW with the BROWSABLE and DEFAULT categories and the https
        // scheme, which matches the product link's intent.
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE); addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https")
        })
        val framework = TestFramework.install(app)
        val route = framework.searchRoute.get()
        // Repeated calls to searchRoute.get return the same route instance.
        assertSame(route, framework.searchRoute.get())
        route.onProductClick(Product("p-1", 1.0, "Shoe", null, null, null, MochaLink("https://shop.example/p/1"),
            null, 1, null, null, null, null), 0)
        assertEquals(Uri.parse("https://shop.example/p/1"), shadowOf(app).nextStartedActivity.data)
    }
}
