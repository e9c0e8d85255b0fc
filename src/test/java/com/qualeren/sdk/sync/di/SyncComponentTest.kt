/*
 * Runs a config sync the way a sync worker would, through SyncFactory taking its dependencies from
 * the component held in ComponentHolder. It checks that the synced config lands in the preferences
 * and that the component's sync manager sees the stored sync state. The data URL comes from a
 * system property pointing at a local DataServer that publishes one config record. Because the
 * sync reports through the events SDK, an events component with a real MochaEventsSdk is installed
 * first. The property is cleared and the server closed after each test.
 */
package com.qualeren.sdk.sync.di

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.qualeren.sdk.events.MochaEventsSdk
import com.qualeren.sdk.events.internal.data.EventStore
import com.qualeren.sdk.events.internal.data.EventsDatabaseBuilder
import com.qualeren.sdk.events.internal.data.EventsDatabaseHolder
import com.qualeren.sdk.events.internal.data.UserIdProvider
import com.qualeren.sdk.internal.di.ComponentHolder
import com.qualeren.sdk.internal.framework.api.ApiMarker
import com.qualeren.sdk.internal.framework.api.response.ApiImplementationConfigAdapter
import com.qualeren.sdk.internal.framework.data.CampaignType
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences
import com.qualeren.sdk.internal.framework.data.LocaleTracker
import com.qualeren.sdk.internal.framework.database.DatabaseProvider
import com.qualeren.sdk.internal.framework.workers.WorkManagerProvider
import com.qualeren.sdk.sync.SyncSuccess
import com.qualeren.sdk.sync.SyncFactory
import com.squareup.moshi.Moshi
import eventsgraph.EventsGraph
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.sync.DataServer
import variants.TestVariant

@RunWith(RobolectricTestRunner::class)
class SyncComponentTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The server starts when the test instance is created, so each test has its own, and stop
     * closes it.
     */
    private val server = DataServer().start()

    @After
    fun stop() {
        System.clearProperty("mocha.data.url")
        server.close()
    }

    @Test
    fun configSyncThroughTheComponentStoresTheConfigThatTheManagerThenSees() {
        System.setProperty("mocha.data.url", server.url)
        server.publish("config", listOf(mapOf("client_name" to "component-client")))
        // This Moshi gets the implementation config adapter and also backs the preferences that
        // hold the synced config.
        val moshi = Moshi.Builder().add(ApiImplementationConfigAdapter()).build()
        val preferences = FrameworkPreferences(moshi, context.getSharedPreferences("sync_component_test", 0))
        val locale = LocaleTracker(context, preferences)
        val config = ClientConfigHolder(context, preferences, "campaign-1", locale)
        // The sync reports through the events sdk of the events component.
        ComponentHolder.eventsComponent = EventsGraph().apply {
            val sdk = MochaEventsSdk(context, preferences, config, EventsDatabaseHolder(EventsDatabaseBuilder(context)),
                EventStore(moshi, config, UserIdProvider(preferences)), WorkManagerProvider(context))
            eventsSdk = Provider { sdk }
        }
        // The provider throws if a database is requested, so the test fails if the config sync
        // opens one.
        val database = DatabaseProvider { error("the config sync does not open mocha.db") }
        val component = SyncComponent(null, context, moshi, database, config, locale, preferences, ApiMarker(),
            WorkManagerProvider(context), null, "mocha-test-client", null, TestVariant("control"), MutableLiveData<Any>())
        val manager = component.syncManager.get()
        // Before the sync, the manager has no sync preference for the config key.
        assertNull(manager.storage.getSyncPreference(CampaignType.CONFIG.key))

        var state: Any? = null
        // As a sync worker makes it: the factory takes the dependencies from the held component.
        val held = ComponentHolder.sync
        ComponentHolder.sync = component
        // The sync runs on its own thread and the trailing lambda always returns false. state
        // keeps what buildResult returned, or stays null if the thread threw, in which case join
        // still returns and the restore still runs.
        val thread = Thread { state = SyncFactory().createSync(CampaignType.CONFIG, false) { false }.buildResult() }
        thread.start()
        thread.join()
        ComponentHolder.sync = held

        // The state's text is the failure message, so a failed sync shows its result.
        assertTrue(state.toString(), state is SyncSuccess)
        assertEquals("component-client", preferences.getApiClientConfig()!!.clientName)
        assertNotNull(manager.storage.getSyncPreference(CampaignType.CONFIG.key))
        // A second get returns the same manager, so the checks above ran against the instance the
        // component keeps.
        assertTrue(component.syncManager.get() === manager)
    }
}
