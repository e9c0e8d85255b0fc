/*
 * Drives the manager's ETag comparison against a MockWebServer, with one queued response per
 * check, to show when a page counts as changed. A single test walks one preference key through
 * first sight, a repeat, a change and a missing header.
 */
package consent

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences
import com.qualeren.sdk.internal.framework.data.LocaleTracker
import com.squareup.moshi.Moshi
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PolicyUpdateManagerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    private val manager = run {
        val preferences = FrameworkPreferences(Moshi.Builder().build(), context.getSharedPreferences("mocha_test", 0))
        // The client config holder is built on its own test preferences file.
        PolicyUpdateManager(context, ClientConfigHolder(context, preferences, "root", LocaleTracker(context, preferences)))
    }

    @After
    fun stop() = server.shutdown()

    /**
     * Queues one response, with an ETag header only when one is given, and asks whether the
     * privacy page's ETag changed.
     */
    private fun check(etag: String?): Boolean {
        server.enqueue(MockResponse().apply { if (etag != null) setHeader("ETag", etag) })
        return manager.hasEtagChanged(server.url("/privacy").toString(), PREF_PRIVACY_POLICY_ETAG)
    }

    @Test
    fun headRequestsReportOnlyAChangedEtag() {
        // With nothing stored, the first ETag is saved and reported as unchanged.
        assertFalse("first check only records", check("\"a\""))
        assertEquals("HEAD", server.takeRequest().method)
        assertEquals("\"a\"", manager.prefs.getString(PREF_PRIVACY_POLICY_ETAG, null))

        assertFalse(check("\"a\""))
        // The stored ETag is sent back as If-None-Match.
        assertEquals("\"a\"", server.takeRequest().getHeader("If-None-Match"))

        assertTrue(check("\"b\""))
        // Takes the request for the changed ETag off the server's record without checking it.
        server.takeRequest()
        assertFalse("no ETag keeps the stored one", check(null))
        assertEquals("\"b\"", manager.prefs.getString(PREF_PRIVACY_POLICY_ETAG, null))
        // Only the key passed to the check is written, so the terms key stays unset.
        assertNull(manager.prefs.getString(PREF_TERMS_ETAG, null))
    }
}
