/*
 * Exercises the analytics SDK that AggregateFactory builds over the test framework's six routers.
 * The first test sends a quick-link click through the product router's controller and expects one
 * click event and no started activity. The second shows three links, then the first link again,
 * and expects each link's stored impression count to stay at one. Each test installs a fresh
 * TestFramework and calls finalize on the SDK at the end.
 */
package com.qualeren.sdk.analytics

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import aggregates.AggregateFactory
import com.qualeren.sdk.MochaLink
import com.qualeren.sdk.QuickLink
import com.qualeren.sdk.QuickLinksController
import com.qualeren.sdk.internal.framework.database.AnalyticEntity
import com.qualeren.sdk.internal.framework.di.TestFramework
import com.qualeren.sdk.internal.framework.route.QuickLinkClickHandler
import dagger.internal.InstanceFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MochaAnalyticsSdkTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun aQuickLinkClickIsPostedAsAnAnalyticEventAndAControllerThatTakesItStopsTheLink() {
        // The installed framework supplies the routers and the database proxy that both the SDK
        // and the assertions use.
        val f = TestFramework.install(app)
        // Built as MochaSdk.start builds it: the analytics sdk over the framework's routers.
        val sdk = AggregateFactory(InstanceFactory.create(f.linkRoute.get()), InstanceFactory.create(f.dealsRoute.get()),
            InstanceFactory.create(f.searchRoute.get()), InstanceFactory.create(f.productRoute.get()),
            InstanceFactory.create(f.storeRoute.get()), InstanceFactory.create(f.brandRoute.get()), 1).get() as MochaAnalyticsSdk
        // observeForever needs no lifecycle owner, so the test can collect every event the SDK
        // posts into a plain list.
        val events = mutableListOf<AnalyticEvent>()
        sdk.analyticEventLiveData().observeForever { events.add(it) }
        // The cast needs the product route to be the QuickLinkClickHandler; a controller that
        // returns true claims the click.
        val router = f.productRoute.get() as QuickLinkClickHandler
        router.quickLinksController = object : QuickLinksController {
            override fun onQuickLinkClick(quickLink: QuickLink) = true
        }
        val link = QuickLink("q-1", "Shop", MochaLink("https://shop.example/"), null, null, null)

        sdk.onClick(link)
        // Idling the main looper delivers anything posted to the main thread, such as the event or
        // an activity start, before the assertions run.
        shadowOf(Looper.getMainLooper()).idle()

        // List equality also proves that exactly one event was posted, pairing the link with -1.
        assertEquals(listOf<AnalyticEvent>(AnalyticEvent.QuickLinkClickEvent(link, -1)), events)
        // No started activity means the link's URL was not opened after the controller took the
        // click.
        assertNull(shadowOf(app).nextStartedActivity)
        sdk.finalize()
    }

    @Test
    fun quickLinksShownInRotationAreEachCountedOnceAMinute() {
        val f = TestFramework.install(app)
        val sdk = AggregateFactory(InstanceFactory.create(f.linkRoute.get()), InstanceFactory.create(f.dealsRoute.get()),
            InstanceFactory.create(f.searchRoute.get()), InstanceFactory.create(f.productRoute.get()),
            InstanceFactory.create(f.storeRoute.get()), InstanceFactory.create(f.brandRoute.get()), 1).get() as MochaAnalyticsSdk
        // Three links with uids a, b and c, each with its own example URL and the last three
        // fields null.
        val links = listOf("a", "b", "c").map { QuickLink(it, "Shop $it", MochaLink("https://$it.example/"), null, null, null) }
        // Counts a link's impressions by summing the impressions column over every analytics row
        // stored for its uid.
        fun impressionsOf(uid: String): Int {
            var impressions = 0
            // The read runs on its own thread, joined at once, which keeps the database query off
            // the test's main thread.
            val reader = Thread { impressions = f.databaseProxy.database.analyticsDao().getAnalytics(uid).sumOf { (it as AnalyticEntity).impressions } }
            reader.start(); reader.join()
            return impressions
        }

        // Three links take turns in the row, then the first one shows again within the minute.
        links.forEach { sdk.onImpression(it) }
        // Impressions are written in the background, so the test polls every 20 ms, up to 100
        // times (about 2 s), until all three links have at least one stored impression.
        for (i in 0 until 100) { if (links.all { impressionsOf(it.uid) > 0 }) break; Thread.sleep(20) }
        sdk.onImpression(links[0])
        // This wait, up to 50 × 20 ms = 1 s, ends early only if link a wrongly reaches two, which
        // gives a late write time to show before the assertion.
        for (i in 0 until 50) { if (impressionsOf("a") > 1) break; Thread.sleep(20) }

        // Every link, including a after being shown twice, must have exactly one counted
        // impression.
        assertEquals(listOf(1, 1, 1), links.map { impressionsOf(it.uid) })
        sdk.finalize()
    }
}
