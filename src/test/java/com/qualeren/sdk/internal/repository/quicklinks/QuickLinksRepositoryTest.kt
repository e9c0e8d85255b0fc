/*
 * Tests QuickLinksRepository's ranked reload and its router's click handling. The first test seeds
 * quicklinks and analytics rows on a background thread and builds the repository. It lets the
 * repository subscribe on the main looper, pushes an event through the app events subject, and
 * polls until quickLinks holds the ranked list. The second shows that a controller returning true
 * takes the click, so no activity starts. With no controller, the link opens as a VIEW intent once
 * a browser activity resolves https.
 */
package com.qualeren.sdk.internal.repository.quicklinks

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.qualeren.sdk.QuickLink
import com.qualeren.sdk.QuickLinksController
import com.qualeren.sdk.internal.framework.di.TestFramework
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import kotlin.concurrent.thread
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class QuickLinksRepositoryTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun aFinishedSyncReloadsTheQuickLinksRankedByClicksTimesValueOverImpressions() {
        val framework = TestFramework.install(app)
        // mocha.db is not opened on the main thread.
        thread {
            val db = framework.databaseProxy.database.openHelper.writableDatabase
            // Each row is uid, link and value; "c" has a null value.
            for (link in listOf(arrayOf<Any?>("a", "https://a.example", 2.0), arrayOf<Any?>("b", "https://b.example", 5.0),
                    arrayOf<Any?>("c", "https://c.example", null), arrayOf<Any?>("d", "https://d.example", 1.0))) {
                db.execSQL("INSERT INTO quicklinks (uid, title, link, value) VALUES (?, ?, ?, ?)", arrayOf(link[0], "T" + link[0], link[1], link[2]))
            }
            // a: 3 * 2.0 / 12 = 0.5; b: no analytics, 0; c: a click and no impressions, infinite; d: 1 * 1.0 / 4
            for (row in listOf(arrayOf<Any>("a", 3, 12), arrayOf<Any>("c", 1, 0), arrayOf<Any>("d", 1, 4))) {
                db.execSQL("INSERT INTO analytics (uid, type, clicks, impressions) VALUES (?, 'brand', ?, ?)", row)
            }
        }.join()
        val repository = QuickLinksRepository()
        // The router is the same instance as the framework's productRoute, not a new one.
        assertSame(framework.productRoute.get(), repository.quickLinkRouter)
        ShadowLooper.idleMainLooper() // the repository subscribes on the main thread

        @Suppress("UNCHECKED_CAST")
        (framework.appEventsProvider.get() as PublishSubject<Any>).onNext(emptyList<Any>())
        // The list is posted on the main looper, so each pass idles it, polling up to 300 times at
        // 10 ms.
        for (i in 0 until 300) {
            ShadowLooper.idleMainLooper()
            if (repository.quickLinks.value != null) break
            Thread.sleep(10)
        }
        @Suppress("UNCHECKED_CAST")
        val links = repository.quickLinks.value as List<QuickLink>
        // Descending score: c is infinite, a is 0.5, d is 0.25 and b is 0, which puts the link
        // with no analytics last.
        assertEquals(listOf("c", "a", "d", "b"), links.map { it.uid })
        // The link is kept as given, wrapped so that its url reads back unchanged.
        assertEquals("https://c.example", links[0].link.url)
    }

    @Test
    fun aControllerThatTakesTheClickStopsTheRouterOpeningTheLink() {
        TestFramework.install(app)
        val router = QuickLinksRepository().quickLinkRouter
        val link = QuickLink("q1", "Shop", com.qualeren.sdk.MochaLink("https://shop.example/deals?ref=kb"), null, null, null)
        val taken = mutableListOf<String>()
        router.quickLinksController = object : QuickLinksController {
            override fun onQuickLinkClick(quickLink: QuickLink): Boolean { taken += quickLink.uid; return true }
        }
        router.onQuickLinkClick(link, 0)
        assertEquals(listOf("q1"), taken)
        // The controller's true return stops the router from starting any activity.
        assertNull(shadowOf(app).nextStartedActivity)

        val browser = ComponentName("com.example.browser", "Browser")
        // A browser activity is registered with an ACTION_VIEW filter for https with the browsable
        // and default categories, so the router's intent has an activity to resolve to.
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE); addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https")
        })
        router.quickLinksController = null
        router.onQuickLinkClick(link, 0)
        // The started intent carries the full URL, query included.
        assertEquals(Uri.parse("https://shop.example/deals?ref=kb"), shadowOf(app).nextStartedActivity.data)
    }
}
