/*
 * Runs the live-score clients against two local stub servers: one REST server and one socket match
 * feed. Each client is pointed at its stub through a system property set just before the client is
 * built. @After closes both servers and clears both properties. The REST test also shows the
 * offline interceptor refusing calls while the shadow network lacks the internet capability. The
 * socket test collects events in a background coroutine, and the test thread polls them with
 * await.
 */
package com.qualeren.keyboard.livescore

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.core.NoNetworkException
import app.core.OfflineInterceptor
import app.network.NetworkObserver
import com.qualeren.keyboard.livescore.api.data.SocketResponse
import com.qualeren.keyboard.livescore.api.factory.LiveScoreApiClientFactory
import com.qualeren.keyboard.livescore.api.service.LiveScoreSocketApiService
import com.qualeren.keyboard.livescore.api.socket.SocketEvent
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.converter.gson.GsonConverterFactory
import stubs.livescore.LiveScoreServer
import stubs.livescore.MatchFeedServer
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class LiveScoreTest {
    /**
     * Both servers start when the instance is built, and JUnit builds one instance per test, so
     * each test gets its own pair.
     */
    private val rest = LiveScoreServer().start()
    private val feed = MatchFeedServer().start()

    @After fun stop() {
        rest.close(); feed.close()
        System.clearProperty("livescore.url"); System.clearProperty("livescore.socket.url")
    }

    @Test fun competitionsAndTheBundlesTeamFixturesComeOverRest() = runBlocking {
        // Points the REST client at the stub; it is set before the factory builds the client.
        System.setProperty("livescore.url", rest.url)
        val app = RuntimeEnvironment.getApplication()
        val api = LiveScoreApiClientFactory(OfflineInterceptor(NetworkObserver(app, null)), HttpLoggingInterceptor(), GsonConverterFactory.create()).create()
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        // Fresh capabilities without internet: the first call must fail with NoNetworkException.
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, caps)
        assertTrue(runCatching { api.getCompetitions() }.exceptionOrNull() is NoNetworkException)
        // The same capabilities gain internet and are set again for the active network, so the
        // same call now succeeds.
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, caps)
        val competitions = api.getCompetitions().competitions
        assertEquals(listOf("Premier League", "FA Cup"), competitions.map { it?.name })
        assertEquals(true, competitions[1]?.isCup)
        val fixtures = api.getFixtures("com.calsara.keyboard").fixtures
        assertEquals(listOf(501, 502), fixtures.map { it?.id })
        assertEquals("Calsara FC", fixtures[0]?.homeTeam?.name)
        assertEquals(listOf(1, 2), fixtures[1]?.aggregate?.legs)
        // The debug fixtures called with argument 14 give only fixture 503 from the stub.
        assertEquals(listOf(503), api.getDebugFixtures(14).fixtures.map { it?.id })
    }

    @Test fun liveNowAndSubscribeBringMatchUpdatesOverTheSocket() = runBlocking {
        System.setProperty("livescore.socket.url", feed.url)
        val service = LiveScoreSocketApiService(Dispatchers.IO, OkHttpClient())
        val events = Collections.synchronizedList(mutableListOf<SocketEvent>())
        // UNDISPATCHED runs the collector on this thread until its first suspension, so collection
        // has begun before the test goes on; the list is synchronized because IO threads append
        // while the test reads.
        val job = launch(Dispatchers.IO, start = CoroutineStart.UNDISPATCHED) { service.startSocket().collect { events += it } }
        // The first event must be the socket's open event.
        await { events.isNotEmpty() }
        assertEquals(SocketResponse.open(), events[0])
        service.getLiveNow()
        service.subscribeToMatch(9002)
        // Four events: the open event plus three match updates.
        await { events.size >= 4 }
        val updates = events.drop(1).map { (it as SocketResponse.Success).match }
        // Each update is emitted from its own coroutine, so their order is not fixed.
        assertEquals(listOf(9001, 9002, 9002), updates.map { it.matchId }.sortedBy { it })
        assertEquals(listOf("HALF TIME", "HALF TIME"), updates.filter { it.awayScore == 2 }.map { it.status })
        // The feed recorded both client messages, in the order they were sent.
        assertEquals(listOf("{\"type\":\"LIVENOW\"}", "{\"type\":\"SUBSCRIBE\",\"match_id\":9002}"), feed.received.toList())
        service.stopSocket()
        // The collector is a child of runBlocking, which would not return while it still runs, so
        // it is cancelled.
        job.cancel()
    }

    /**
     * Polls every 20 ms for up to 5 s, then asserts, so a timeout fails rather than hangs; it does
     * not idle the main looper.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(condition())
    }
}
