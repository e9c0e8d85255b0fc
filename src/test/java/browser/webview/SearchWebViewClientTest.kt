/*
 * Checks SearchWebViewClient against a real WebView under Robolectric: which URLs it lets the
 * panel load, and which analytics events its search tracking sends. A consumer added to the shared
 * analytics object collects every logged event into a list. The trailing lambda gives the client
 * the search site's address. Both tests then read their results from that list or from the values
 * shouldOverrideUrlLoading returns.
 */
package browser.webview

import android.content.Context
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import app.di3.ComponentHolder
import app.tracking.AnalyticsEvent
import app.tracking.AnalyticsTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tracking.AnalyticsWrapper

/** The in-keyboard browser's page client: which loads it lets through and what it reports. */
@RunWith(RobolectricTestRunner::class)
class SearchWebViewClientTest {
    /**
     * Filled by the consumer below, in the order the tracker hands the events over.
     */
    private val events = mutableListOf<AnalyticsEvent>()
    /**
     * The lambda's URL marks the search host, and the second test compares each tracked URL's host
     * against it.
     */
    private val client = SearchWebViewClient(
        AnalyticsWrapper(ComponentHolder.instance.analytics.apply {
            addConsumer(object : AnalyticsTracker {
                override fun logEvent(event: AnalyticsEvent) { events += event }
                override fun setUserAttribute(key: String, value: String?) {}
                override fun logError(error: Throwable) {}
            })
        }),
    ) { "https://search.example/" }
    private val webView = WebView(ApplicationProvider.getApplicationContext<Context>())

    @Test
    fun onlyWebPagesLoadInThePanel() {
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://a.example/"))
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://a.example/"))
        // False lets the WebView load the page itself, as for both web schemes above; the intent:
        // URL is taken over by the client.
        assertTrue(client.shouldOverrideUrlLoading(webView, "intent://scan/#Intent;scheme=zxing;end"))
    }

    @Test
    fun aSearchIsReportedOnceAndOtherSitesAddressesStayHidden() {
        client.trackSearchUrl("https://search.example/results?q=cats")
        client.trackSearchUrl("https://search.example/results?q=cats&page=2")
        client.trackSearchUrl("https://other.test/list?q=dogs")
        // Three calls give four values, because the map reads a web_page_shown event's extra
        // attribute and any other event's name. The list therefore mixes queries with page
        // addresses. The search host appears as its origin and the other host as hidden, and cats
        // appears only once even though two URLs carry q=cats.
        assertEquals(listOf("cats", "https://search.example", "dogs", "hidden"),
            events.map { it.attributes[if (it.name == "web_page_shown") "extra" else "name"] })
    }
}
