package com.qualeren.sdk.internal

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.qualeren.sdk.internal.framework.route.DeepLinkHandler
import com.qualeren.sdk.internal.framework.route.IntentHandler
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
    private val handler = DeepLinkHandler(app, IntentHandler(app))
    private val link = Uri.parse("https://shop.example/item/42")

    @Test
    fun linkWithoutAnAppToOpenItIsNotADeepLink() {
        shadowOf(app).checkActivities(true)
        assertFalse(handler.openDeepLink(link))
    }

    @Test
    fun linkOpensInTheAppThatHandlesIt() {
        val intent = Intent(Intent.ACTION_VIEW, link)
        shadowOf(app.packageManager).addResolveInfoForIntent(intent, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.example.shop"; name = "Main" }
        })
        shadowOf(app).checkActivities(true)
        assertTrue(handler.openDeepLink(link))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(link, started.data)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER != 0)
    }
}
