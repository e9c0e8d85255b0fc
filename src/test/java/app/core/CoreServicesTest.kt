/*
 * Unit checks for small core services under Robolectric. They cover the click debouncer on the
 * fake SystemClock, NotificationMapper's retry delays on an RxJava TestScheduler, the
 * text-selection share action, and OfflineInterceptor stopping requests while the shadowed
 * connectivity has no internet capability.
 */
package app.core

import android.content.Intent
import app.network.NetworkObserver
import android.os.SystemClock
import android.widget.TextView
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CoreServicesTest {
    @After
    fun reset() = RxJavaPlugins.reset()

    @Test
    fun clicksWithinHalfASecondAreDropped() {
        var runs = 0
        val listener = DebouncedClickListener { runs++ }
        val view = TextView(RuntimeEnvironment.getApplication())
        // Robolectric's SystemClock.sleep moves the fake clock. The clicks land at 1000, 1500 and
        // 1501 ms, and the expected count of 2 means a gap of exactly 500 ms passes while a gap of
        // 1 ms is dropped.
        SystemClock.sleep(1000)
        listener.onClick(view)
        SystemClock.sleep(500)
        listener.onClick(view)
        SystemClock.sleep(1)
        listener.onClick(view)
        assertEquals(2, runs)
    }

    @Test
    fun notificationsAreRetriedAfterFiveTenAndTwentySeconds() {
        val scheduler = TestScheduler()
        // NotificationMapper's delays run on the computation scheduler, which is now the
        // TestScheduler, so time only moves through advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler { scheduler }
        var attempts = 0
        val observer = Observable.defer { attempts++; Observable.error<Int>(IllegalStateException()) }
            .retryWhen { errors -> NotificationMapper(1).apply(errors) as io.reactivex.ObservableSource<*> }.test()
        assertEquals(1, attempts)
        // The retries come at 5, 15 and 35 seconds in total. After the third retry the retry
        // stream completes, and so does the observer, without an error.
        scheduler.advanceTimeBy(5, TimeUnit.SECONDS)
        assertEquals(2, attempts)
        scheduler.advanceTimeBy(10, TimeUnit.SECONDS)
        assertEquals(3, attempts)
        scheduler.advanceTimeBy(20, TimeUnit.SECONDS)
        assertEquals(4, attempts)
        observer.assertComplete()
    }

    @Test
    fun shareSendsOnlyTheSelectedText() {
        val app = RuntimeEnvironment.getApplication()
        val text = TextView(app).apply { setTextIsSelectable(true); setText("hello world") }
        // Characters 6 to 11 of "hello world" are "world".
        android.text.Selection.setSelection(text.text as android.text.Spannable, 6, 11)
        var shared = 0
        val callback = SelectionActionCallback({}, { shared++ }, {}, {}, text)
        val item = RoboMenuItem(android.R.id.shareText)
        // Share starts a chooser whose wrapped intent carries only the selected text, and calls
        // the second lambda once.
        assertTrue(callback.onActionItemClicked(null, item))
        val chooser = shadowOf(app).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("world", send.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(1, shared)
    }

    @Test
    fun shareSendsTextSelectedBackwards() {
        val app = RuntimeEnvironment.getApplication()
        val text = TextView(app).apply { setTextIsSelectable(true); setText("hello world") }
        // The anchor is after the focus here, and the shared text must still be "world", so the
        // callback orders the two ends.
        android.text.Selection.setSelection(text.text as android.text.Spannable, 11, 6)
        val callback = SelectionActionCallback({}, {}, {}, {}, text)
        assertTrue(callback.onActionItemClicked(null, RoboMenuItem(android.R.id.shareText)))
        val send = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("world", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun offlineRequestsFailBeforeAnythingIsSent() {
        val app = RuntimeEnvironment.getApplication()
        val server = okhttp3.mockwebserver.MockWebServer()
        // Only one response is queued, so the blocked call must not reach the server, or the later
        // call would find nothing to return.
        server.enqueue(okhttp3.mockwebserver.MockResponse().setBody("ok"))
        server.start()
        val client = okhttp3.OkHttpClient.Builder()
            .addInterceptor(OfflineInterceptor(NetworkObserver(app, null)))
            .build()
        val request = okhttp3.Request.Builder().url(server.url("/")).build()
        val manager = app.getSystemService(android.net.ConnectivityManager::class.java)!!
        // New capabilities lack NET_CAPABILITY_INTERNET, so the interceptor treats the device as
        // offline.
        val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, caps)
        try {
            client.newCall(request).execute()
            throw AssertionError("expected NoNetworkException")
        } catch (expected: NoNetworkException) {
        }
        assertEquals(0, server.requestCount)
        // Once the internet capability is added, the same client lets the request through and gets
        // the queued body.
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, caps)
        assertEquals("ok", client.newCall(request).execute().body!!.string())
        server.shutdown()
    }
}
