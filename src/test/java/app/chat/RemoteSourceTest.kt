/*
 * Tests RemoteSource against a stub completion server that allows one request per session, with an
 * in-memory Room database. The tests cover an answered prompt that is registered in
 * requestStorage, the session limit on the next prompt, the hourly limit counted over a sliding
 * hour, and the error raised when the server cannot be reached.
 */
package app.chat

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.storage.LocalStorage
import com.jalbedor.tappatext.data.db.JalbedorTextDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.completion.CompletionServer

@RunWith(RobolectricTestRunner::class)
class RemoteSourceTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = CompletionServer(sessionLimit = 1).start()
    private val db = Room.inMemoryDatabaseBuilder(context, JalbedorTextDatabase::class.java).build()
    private val source: RemoteSource

    init {
        System.setProperty("jalbedor.completion.url", server.url)
        source = RemoteSource(db, context, Dispatchers.IO, LocalStorage(context))
        System.clearProperty("jalbedor.completion.url")
    }

    @After fun stop() { server.close(); db.close() }

    /**
     * If block returns, the AssertionError thrown here is an Error, not an Exception, so the catch
     * lets it through and the test fails. Any Exception from block is returned for the caller to
     * check.
     */
    private suspend fun failure(block: suspend () -> Unit): Throwable =
        try { block(); throw AssertionError("expected a failure") } catch (e: Exception) { e }

    @Test fun promptIsAnsweredAndRegisteredThenTheSessionLimitHits() = runBlocking {
        // With sessionLimit = 1, this first request uses up the session, so the next request must
        // fail with SessionLimitException.
        assertEquals("Hola amigo", source.requestCompletion("Hello friend", "translate", language = "es"))
        assertEquals(1, source.requestStorage.registeredRequests().size)
        assertTrue(failure { source.requestCompletion("again") } is SessionLimitException)
    }

    @Test fun hourlyLimitCountsOnlyTheLastHour() = runBlocking {
        val now = System.currentTimeMillis()
        // HOURLY_LIMIT entries one second old fill the window. One more entry sits at now -
        // HOUR_MILLIS - 1, a millisecond outside it, so the count below must stay at exactly
        // HOURLY_LIMIT.
        repeat(RemoteSource.HOURLY_LIMIT) { source.requestStorage.register(now - 1000) }
        source.requestStorage.register(now - RequestStorage.HOUR_MILLIS - 1)
        assertEquals(RemoteSource.HOURLY_LIMIT, source.requestStorage.requestsInLastHour(now).size)
        val limit = failure { source.requestCompletion("one more") }
        // The limit error reports a positive wait before the next request may be sent.
        assertTrue(limit is RequestLimitException && limit.waitMillis > 0)
    }

    @Test fun unreachableServerIsNoInternet() = runBlocking {
        // The server is closed before any request, so the connection failure must surface as
        // NoInternetException.
        server.close()
        assertTrue(failure { source.requestCompletion("hello") } is NoInternetException)
    }
}
