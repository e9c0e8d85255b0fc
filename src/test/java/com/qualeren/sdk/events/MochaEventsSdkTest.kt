/*
 * Builds the events SDK over real preferences, a client config holder, the events database and
 * WorkManager. It checks which tracked custom events are stored as pending, and that initialising
 * the SDK from MochaSdk schedules the periodic event worker. The config JSON written before each
 * build decides what is tracked. Stored events are polled off the main thread because the writes
 * happen in the background.
 */
package com.qualeren.sdk.events

import android.content.Context
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.events.internal.data.EventStore
import com.qualeren.sdk.events.internal.data.EventsDatabaseBuilder
import com.qualeren.sdk.events.internal.data.EventsDatabaseHolder
import com.qualeren.sdk.events.internal.data.UserIdProvider
import com.qualeren.sdk.events.internal.track.LoadPendingEvents
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences
import com.qualeren.sdk.internal.framework.data.LocaleTracker
import com.qualeren.sdk.internal.framework.workers.WorkManagerProvider
import com.qualeren.sdk.internal.framework.api.response.ApiImplementationConfigAdapter
import com.squareup.moshi.Moshi
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import androidx.startup.InitializationProvider
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MochaEventsSdkTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The Moshi instance, the preferences and the database holder are built once per test instance
     * and shared by every sdk() call in that test.
     */
    private val moshi = Moshi.Builder().add(ApiImplementationConfigAdapter()).build()
    private val preferences = FrameworkPreferences(moshi, context.getSharedPreferences("events_test", 0))
    private val holder = EventsDatabaseHolder(EventsDatabaseBuilder(context))

    private fun sdk(configJson: String): MochaEventsSdk {
        // The config is written before ClientConfigHolder is built, so the holder reads it.
        preferences.clientConfig.set(configJson)
        val config = ClientConfigHolder(context, preferences, "campaign-1", LocaleTracker(context, preferences))
        val sdk = MochaEventsSdk(context, preferences, config, holder, EventStore(moshi, config, UserIdProvider(preferences)),
            WorkManagerProvider(context))
        // The store subscribes to its event stream on the io scheduler; events sent before that
        // subscription is made are not stored.
        Thread.sleep(300)
        return sdk
    }

    /** The pending events stored so far (read off the main thread, waiting for the io writes). */
    private fun stored(expected: Int): List<String> {
        // Polls every 50 ms for up to 5 s until it has read at least the expected number of names,
        // then returns the last names it read.
        var names = emptyList<String>()
        val thread = Thread {
            val deadline = System.currentTimeMillis() + 5_000
            while (names.size < expected && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                // Only rows whose status is pending are read, and each is mapped to its name.
                names = holder.getDatabase().query("SELECT name FROM events WHERE status = 'pending'", null).use { c ->
                    generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
                }
            }
        }
        thread.start()
        thread.join()
        return names
    }

    @Test
    fun allowedCustomEventIsStoredAndDeniedOrOptedOutOnesAreDropped() {
        // blocked is listed both as custom and as disallowed, and the test expects disallowed to
        // win.
        val sdk = sdk("""{"events":{"enabled":true,"custom":["keyboard_open","banner_tap","blocked"],"disallowed":["blocked"]}}""")
        // Opting out of SDK_ERROR alone leaves the custom events below unaffected.
        sdk.optOutOfTrackingEvents(setOf(MochaEventType.SDK_ERROR))
        sdk.trackEvent(CustomEvent.create("blocked"))
        // An event not listed under custom is dropped.
        sdk.trackEvent(CustomEvent.create("not_in_config"))
        sdk.trackEvent(CustomEvent.create("keyboard_open"))
        sdk.trackEvent(CustomEvent.create("banner_tap"))
        // Waits for two pending names, which must be the two allowed events in the order they were
        // tracked.
        assertEquals(listOf("keyboard_open", "banner_tap"), stored(2))
    }

    @Test
    fun nothingIsStoredWhileTrackingIsDisabled() {
        val sdk = sdk("""{"events":{"enabled":false,"custom":["keyboard_open"]}}""")
        sdk.trackEvent(CustomEvent.create("keyboard_open"))
        Thread.sleep(300)
        assertEquals(emptyList<String>(), stored(0))
    }

    @Test
    fun eventWorkerIsScheduledEveryTwelveHours() {
        // The phone starts WorkManager through the manifest's androidx.startup provider.
        try {
            // Throws IllegalStateException while WorkManager is uninitialised, and the catch then
            // sets up the startup provider.
            WorkManager.getInstance(context)
        } catch (e: IllegalStateException) {
            Robolectric.setupContentProvider(InitializationProvider::class.java, "com.calsara.keyboard.androidx-startup")
        }
        // The events SDK that the program's start built; the start runs its initialise off the main thread.
        val sdk = MochaSdk.Events()
        // initialise runs on a separate thread and is joined, so the unique work is enqueued
        // before it is queried.
        Thread { sdk.initialise() }.apply { start(); join() }
        // Exactly one piece of work is expected under the SDK's unique name, waiting in ENQUEUED.
        val infos = WorkManager.getInstance(context).getWorkInfosForUniqueWork(MochaEventsSdk.EVENT_WORKER_UNIQUE_NAME).get()
        assertEquals(1, infos.size)
        assertEquals(WorkInfo.State.ENQUEUED, infos[0].state)
        var spec: androidx.work.impl.model.WorkSpec? = null
        // The WorkSpec is read from WorkManager's database on another thread to reach the interval
        // and the input.
        Thread { spec = WorkManagerImpl.getInstance(context).workDatabase.workSpecDao().getWorkSpec(infos[0].id.toString()) }
            .apply { start(); join() }
        // 12 hours is 43,200,000 ms; the input must hold max-retries 2, and the 0 fallback would
        // show if the key were missing.
        assertEquals(TimeUnit.HOURS.toMillis(12), spec!!.intervalDuration)
        assertEquals(2, spec!!.input.getInt("max-retries", 0))
    }
}
