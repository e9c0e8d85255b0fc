/*
 * Runs the social feed loaders against a local feed server, an in-memory database, and a cache
 * whose clock is the test's now field, so expiry moves only when now advances in milliseconds.
 * Each repository is a fresh Retrofit client for one filter path over the same cache, which lets
 * the tests count server requests to see when the cache answers instead.
 */
package app.social.filters

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import cache.SocialHubCache
import com.qualeren.keyboard.miviLor.internal.MiviLorApiClient
import com.qualeren.keyboard.miviLor.internal.MiviLorItemsLoader
import com.qualeren.keyboard.miviLor.internal.data.MiviLorDatabase
import com.qualeren.sdk.internal.framework.database.ModelDependencyProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import platforms.SocialItemType
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.feeds.FeedServer

@RunWith(RobolectricTestRunner::class)
class SocialFeedCacheTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = FeedServer().start()
    private val db = Room.inMemoryDatabaseBuilder(context, MiviLorDatabase::class.java).build()
    private var now = 1_000_000L
    /**
     * The clock lambda returns the current now, so advancing now moves the cache's time.
     */
    private val cache = SocialHubCache(db, context.getSharedPreferences("social", 0)) { now }

    private fun repository(filter: String = "all") = ModelDependencyProvider(cache,
        Retrofit.Builder().baseUrl(server.url(filter)).addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpClient()).build().create(MiviLorApiClient::class.java), lazy { Dispatchers.IO })

    @After fun stop() { server.close(); db.close() }

    @Test fun feedIsCachedInTheItemsTableForThePublicMaxAge() = runBlocking {
        val items = InfoItemsLoader(repository()).load()
        assertEquals(3, items.size)
        val youtube = items.filterIsInstance<MiviLorYoutubeItem>().single()
        assertEquals("https://www.youtube.com/watch?v=abc", youtube.url)
        assertEquals(SocialItemType.TWITTER, items.filterIsInstance<MiviLorPlatformItem>().single().platform)
        // At 599 s the feed is still fresh, so the second load makes no request; one more second
        // reaches 600 s, and the new filter path fetches again.
        now += 599_000
        InfoItemsLoader(repository()).load()
        assertEquals(1, server.requests)
        now += 1_000
        InfoItemsLoader(repository("include/twitch")).load().also { assertEquals(1, it.size) }
        assertEquals(2, server.requests)
    }

    @Test fun maxAgeCountsOnlyWhenPublicAndFailuresKeepTheCache() = runBlocking {
        server.cacheControl = "max-age=600"
        MiviLorItemsLoader(repository())()
        // With max-age 600 but no public directive, the cache is still not expired after 600 s.
        now += 600_000
        assertTrue(!cache.isExpired())
        now += 14_400_000
        server.failing = true
        // After four more hours the cache refetches: the failing server makes the raw loader
        // throw, InfoItemsLoader returns an empty list, and the cache keeps its three items.
        assertTrue(runCatching { MiviLorItemsLoader(repository())() }.isFailure)
        assertTrue(InfoItemsLoader(repository()).load().isEmpty())
        assertEquals(3, cache.load().size)
    }
}
