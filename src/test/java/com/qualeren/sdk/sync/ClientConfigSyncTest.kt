/*
 * Runs ClientConfigSyncer, the sync of the CONFIG campaign, against a local DataServer. Each test
 * wires the syncer by hand from preferences, a ClientConfigHolder for one campaign, Retrofit
 * clients pointed at the server, and a CampaignSyncFactory built from the same pieces. One test
 * publishes a config set and expects it stored and applied; the other publishes nothing and
 * expects the sync to fail without storing a config.
 */
package com.qualeren.sdk.sync

import android.content.Context
import com.qualeren.sdk.events.MochaEventsSdk
import com.qualeren.sdk.events.di.ServiceProvider
import dagger.internal.InstanceFactory
import com.qualeren.sdk.events.internal.data.EventStore
import com.qualeren.sdk.events.internal.data.EventsDatabaseBuilder
import com.qualeren.sdk.events.internal.data.EventsDatabaseHolder
import com.qualeren.sdk.events.internal.data.UserIdProvider
import com.qualeren.sdk.internal.di.ComponentHolder
import com.qualeren.sdk.internal.framework.api.response.ApiImplementationConfigAdapter
import com.qualeren.sdk.internal.framework.data.CampaignType
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences
import com.qualeren.sdk.internal.framework.data.LocaleTracker
import com.qualeren.sdk.internal.framework.workers.WorkManagerProvider
import com.qualeren.sdk.sync.api.ApiDataService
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
class ClientConfigSyncTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * One Moshi instance with ApiImplementationConfigAdapter is shared by the Retrofit converter,
     * the preferences and the event store, so all of them read and write the config in the same
     * shape.
     */
    private val moshi = Moshi.Builder().add(ApiImplementationConfigAdapter()).build()
    /**
     * JUnit builds a new instance per test, so each test gets its own started server, closed again
     * in stop().
     */
    private val server = DataServer().start()

    @After
    fun stop() = server.close()

    /**
     * Runs the block on a fresh thread and waits for it, keeping blocking network and database
     * calls off the main thread; runCatching carries a thrown exception across, getOrThrow
     * rethrows it here, and join() makes the thread's write to result visible.
     */
    private fun <T> offMain(block: () -> T): T {
        var result: Result<T>? = null
        val thread = Thread { result = runCatching(block) }
        thread.start()
        thread.join()
        return result!!.getOrThrow()
    }

    @Test
    fun configSyncPullsTheClientConfigFromTheDataServer() {
        // events.enabled true in the published record is what the later assertion reads back
        // through requireClientConfig.
        server.publish("config", listOf(mapOf("client_name" to "synced-client", "events" to mapOf("enabled" to true))))
        val preferences = FrameworkPreferences(moshi, context.getSharedPreferences("sync_test", 0))
        val config = ClientConfigHolder(context, preferences, "campaign-1", LocaleTracker(context, preferences))
        // ComponentHolder is shared static state; an events component whose MochaEventsSdk uses
        // the same preferences and config is installed before the sync runs.
        ComponentHolder.eventsComponent = EventsGraph().apply {
            val sdk = MochaEventsSdk(context, preferences, config, EventsDatabaseHolder(EventsDatabaseBuilder(context)),
                EventStore(this@ClientConfigSyncTest.moshi, config, UserIdProvider(preferences)), WorkManagerProvider(context))
            eventsSdk = Provider { sdk }
        }
        val retrofit = Retrofit.Builder().baseUrl(server.url).addConverterFactory(MoshiConverterFactory.create(moshi)).build()
        // The SDK's own data client (the tracking module's kind 2), pointed at the local server.
        System.setProperty("mocha.data.url", server.url)
        val dataService = ServiceProvider(Any(), InstanceFactory.create(Any()), InstanceFactory.create(moshi),
            InstanceFactory.create("mocha-test-client"), 2).get() as ApiDataService
        // The property is cleared right after get(), so the data service takes the server URL
        // while it is being built.
        System.clearProperty("mocha.data.url")
        // The syncer's collaborators are fields assigned below by hand, and every one of them is
        // set before the sync is started.
        val sync = ClientConfigSyncer(CampaignType.CONFIG) { false }
        sync.syncHelperFactory = CampaignSyncFactory(CampaignSyncDependencies(Provider { context }, Provider { preferences },
            Provider { retrofit.create(SyncDataApi::class.java) }, Provider { dataService }, Provider { config }))
        sync.syncDiffApi = dataService
        sync.syncDataApi = retrofit.create(SyncDataApi::class.java)
        sync.clientConfigLoader = config
        sync.testVariant = TestVariant("control")

        // toSingle().blockingGet() blocks the helper thread until the sync emits its final state.
        val state = offMain { sync.toSingle().blockingGet() }

        assertTrue(state.toString(), state is SyncSuccess)
        assertEquals("synced-client", preferences.getApiClientConfig()!!.clientName)
        assertEquals(true, config.requireClientConfig().eventsConfig.enabled)
        // A stored sync preference under the CONFIG key records that this campaign was synced.
        assertTrue(preferences.getSyncPreference(CampaignType.CONFIG.key) != null)
    }

    @Test
    fun dataSetWithoutAHeadRefFailsTheSync() {
        // A separate preferences file keeps this test's stored config apart from the first test's.
        val preferences = FrameworkPreferences(moshi, context.getSharedPreferences("sync_test2", 0))
        val config = ClientConfigHolder(context, preferences, "campaign-1", LocaleTracker(context, preferences))
        val retrofit = Retrofit.Builder().baseUrl(server.url).addConverterFactory(MoshiConverterFactory.create(moshi)).build()
        val sync = ClientConfigSyncer(CampaignType.CONFIG) { false }
        sync.syncHelperFactory = CampaignSyncFactory(CampaignSyncDependencies(Provider { context }, Provider { preferences },
            Provider { retrofit.create(SyncDataApi::class.java) }, Provider { retrofit.create(ApiDataService::class.java) },
            Provider { config }))
        sync.syncDiffApi = retrofit.create(ApiDataService::class.java)
        sync.clientConfigLoader = config
        sync.testVariant = TestVariant("control")

        // buildResult() computes the state directly, without the Single used in the first test.
        val state = offMain { sync.buildResult() }

        // The server has no "config" set: neither the ref nor the control ref gives a key.
        assertTrue(state.toString(), state is SyncFailed)
        assertEquals(null, preferences.getApiClientConfig())
    }
}
