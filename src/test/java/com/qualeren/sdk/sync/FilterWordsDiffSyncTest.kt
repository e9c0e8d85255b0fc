/*
 * Runs FilterWordsSync directly against a local DataServer and a Room mocha.db whose queries run
 * on the calling thread. sync() wires a new syncer per call from the given config and initial flag
 * and runs buildResult off the main thread. configWithStart stores a client config JSON with a
 * start_ref and a data version and installs an events component; words() reads the stored filter
 * words in name order. The tests cover a first pull, a pass that skips an already synced set, a
 * resync after a new data version, and a start ref the server does not know.
 */
package com.qualeren.sdk.sync

import android.content.Context
import androidx.room.Room
import com.qualeren.sdk.events.MochaEventsSdk
import com.qualeren.sdk.events.internal.data.EventStore
import com.qualeren.sdk.events.internal.data.EventsDatabaseBuilder
import com.qualeren.sdk.events.internal.data.EventsDatabaseHolder
import com.qualeren.sdk.events.internal.data.UserIdProvider
import com.qualeren.sdk.internal.commons.ConfigProvider
import com.qualeren.sdk.internal.di.ComponentHolder
import com.qualeren.sdk.internal.framework.api.response.ApiImplementationConfigAdapter
import com.qualeren.sdk.internal.framework.data.CampaignType
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences
import com.qualeren.sdk.internal.framework.data.LocaleTracker
import com.qualeren.sdk.internal.framework.database.Database
import com.qualeren.sdk.internal.framework.database.DatabaseProvider
import com.qualeren.sdk.internal.framework.workers.WorkManagerProvider
import com.qualeren.sdk.sync.api.ApiDataService
import com.qualeren.sdk.sync.api.ApiFilterWords
import com.qualeren.sdk.sync.api.SyncDataApi
import com.qualeren.sdk.sync.di.CampaignSyncDependencies
import com.qualeren.sdk.sync.di.CampaignSyncFactory
import com.squareup.moshi.Moshi
import eventsgraph.EventsGraph
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.sync.DataServer
import variants.TestVariant

@RunWith(RobolectricTestRunner::class)
class FilterWordsDiffSyncTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val moshi = Moshi.Builder().add(ApiImplementationConfigAdapter()).build()
    private val server = DataServer().start()
    private val preferences = FrameworkPreferences(moshi, context.getSharedPreferences("filter_sync_test", 0))
    /**
     * setQueryExecutor { it.run() } runs Room's queries on the calling thread instead of a
     * background pool, so nothing is left pending on another executor.
     */
    private val provider = DatabaseProvider(ConfigProvider {
        Room.databaseBuilder(context, Database::class.java, "mocha.db").setQueryExecutor { it.run() }
    })
    /**
     * Reading lazyDatabase.value opens the database as the test instance is built; stop() closes
     * it.
     */
    private val database = provider.lazyDatabase.value

    @After
    fun stop() {
        database.close()
        server.close()
    }

    private fun <T> offMain(block: () -> T): T {
        var result: Result<T>? = null
        val thread = Thread { result = runCatching(block) }
        thread.start()
        thread.join()
        return result!!.getOrThrow()
    }

    private fun sync(config: ClientConfigHolder, initial: Boolean): SyncState {
        val retrofit = Retrofit.Builder().baseUrl(server.url).addConverterFactory(MoshiConverterFactory.create(moshi)).build()
        // A new FilterWordsSync per call; the initial flag decides whether the pass starts over
        // from start_ref, as the second test shows.
        val sync = FilterWordsSync(CampaignType.FILTER_WORDS, ApiFilterWords::class.java, initial) { false }
        sync.syncDiffApi = retrofit.create(ApiDataService::class.java)
        // The lambda provider reads sync.syncDiffApi only when asked, so it returns the client
        // assigned on the line above.
        sync.syncHelperFactory = CampaignSyncFactory(CampaignSyncDependencies(Provider { context }, Provider { preferences },
            Provider { retrofit.create(SyncDataApi::class.java) }, Provider { sync.syncDiffApi }, Provider { config }))
        sync.clientConfigLoader = config
        // The database provider serves as the syncer's proxy, so the sync writes to the same
        // mocha.db that words() reads.
        sync.proxy = provider
        sync.moshi = moshi
        sync.testVariant = TestVariant("control")
        return offMain { sync.buildResult() }
    }

    private fun words(): List<String> = database.query("SELECT name FROM filter_words ORDER BY name", null).use { c ->
        generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
    }

    @Test
    fun filterWordsArePulledIntoMochaDbThroughTheDiffSync() {
        val empty = server.publish("filterwords", emptyList())
        server.publish("filterwords", listOf(mapOf("uid" to "fw1", "words" to listOf("BadWord", "worseword"))))
        // The client config is stored as raw JSON before the ClientConfigHolder is built from
        // these preferences; start_ref is the empty version, so the diff from it to the head holds
        // the one record.
        preferences.clientConfig.set("""{"client_name":"c","sync_config":{"start_ref":"$empty","data_version":"1"},"events":{"enabled":false}}""")
        val config = ClientConfigHolder(context, preferences, "campaign-1", LocaleTracker(context, preferences))

        val state = sync(config, initial = true)

        assertTrue(state.toString(), state is SyncSuccess)
        // The stored words come back lowercased, "BadWord" as "badword", and ORDER BY name sorts
        // them.
        assertEquals(listOf("badword", "worseword"), words())
    }

    /**
     * version defaults to "1"; the second test passes "2" to give the set a new data version.
     */
    private fun configWithStart(startRef: String, version: String = "1"): ClientConfigHolder {
        preferences.clientConfig.set("""{"client_name":"c","sync_config":{"start_ref":"$startRef","data_version":"$version"},"events":{"enabled":false}}""")
        val config = ClientConfigHolder(context, preferences, "campaign-1", LocaleTracker(context, preferences))
        // Each call replaces the events component in the shared ComponentHolder with one built
        // over the new config.
        ComponentHolder.eventsComponent = EventsGraph().apply {
            val sdk = MochaEventsSdk(context, preferences, config, EventsDatabaseHolder(EventsDatabaseBuilder(context)),
                EventStore(this@FilterWordsDiffSyncTest.moshi, config, UserIdProvider(preferences)), WorkManagerProvider(context))
            eventsSdk = Provider { sdk }
        }
        return config
    }

    @Test
    fun aFullySyncedSetIsSkippedUntilAnInitialPassResyncsIt() {
        val empty = server.publish("filterwords", emptyList())
        server.publish("filterwords", listOf(mapOf("uid" to "fw1", "words" to listOf("alpha", "beta"))))
        // The first pass syncs up to the head of that moment, leaving alpha and beta stored.
        sync(configWithStart(empty), initial = true)
        // The new head gives fw1 the words alpha and gamma and adds fw2 with delta.
        val head = server.publish("filterwords", listOf(mapOf("uid" to "fw1", "words" to listOf("alpha", "gamma")),
            mapOf("uid" to "fw2", "words" to listOf("delta"))))

        // Same data version, stored ref fully synced: the pass does nothing.
        assertTrue(sync(configWithStart(empty), initial = false) is SyncSuccess)
        assertEquals(listOf("alpha", "beta"), words())

        // An initial pass (here with a new data version) clears the set and syncs it from start_ref up to the new head.
        val state = sync(configWithStart(empty, version = "2"), initial = true)

        // diffFinished means this pass reached the head rather than stopping after a page.
        assertTrue(state.toString(), state is SyncSuccess && state.diffFinished)
        // beta is gone because the set was cleared and rebuilt, not patched: fw1 now holds alpha
        // and gamma, fw2 delta, and ORDER BY name sorts them.
        assertEquals(listOf("alpha", "delta", "gamma"), words())
        // The stored sync preference records the new data version and, as its dataId, the head
        // ref.
        assertEquals("2", preferences.getSyncPreference(CampaignType.FILTER_WORDS.key)!!.dataVersion)
        assertEquals(head, preferences.getSyncPreference(CampaignType.FILTER_WORDS.key)!!.dataId)
    }

    @Test
    fun aStartRefTheServerDoesNotKnowFailsTheSync() {
        server.publish("filterwords", listOf(mapOf("uid" to "fw1", "words" to listOf("alpha"))))

        // This start ref was never published, so the server has no version to diff from.
        val state = sync(configWithStart("0123456789abcdef"), initial = true)

        // next_hash answers 404 for an unknown version: no retry, nothing written.
        assertTrue(state.toString(), state is SyncFailed)
        assertEquals(emptyList<String>(), words())
    }
}
