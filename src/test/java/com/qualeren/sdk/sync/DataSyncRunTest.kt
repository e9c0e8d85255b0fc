/*
 * Drives the whole data sync end to end: the test publishes a config set and four data sets on a
 * local DataServer, builds the sync component over a Room mocha.db and a status LiveData, enqueues
 * the sync and then polls. Each polling pass first idles the main looper, then runs whatever sync
 * work is enqueued through runEnqueuedWork, then reads one column from each synced table through
 * rows. The loop stops once every table has a row and the status reports one filter-word item, and
 * the assertions then check the rows, the stored client config and the reported status.
 */
package com.qualeren.sdk.sync

import android.content.Context
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.room.Room
import androidx.startup.InitializationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import com.qualeren.sdk.SyncStatus
import com.qualeren.sdk.events.MochaEventsSdk
import com.qualeren.sdk.events.internal.data.EventStore
import com.qualeren.sdk.events.internal.data.EventsDatabaseBuilder
import com.qualeren.sdk.events.internal.data.EventsDatabaseHolder
import com.qualeren.sdk.events.internal.data.UserIdProvider
import com.qualeren.sdk.internal.commons.ConfigProvider
import com.qualeren.sdk.internal.di.ComponentHolder
import com.qualeren.sdk.internal.framework.api.ApiMarker
import com.qualeren.sdk.internal.framework.api.response.ApiImplementationConfigAdapter
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder
import com.qualeren.sdk.internal.framework.data.DataModule
import com.qualeren.sdk.internal.framework.data.EventSubjectHolder
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences
import com.qualeren.sdk.internal.framework.data.LocaleTracker
import com.qualeren.sdk.internal.framework.database.Database
import com.qualeren.sdk.internal.framework.database.DatabaseProvider
import com.qualeren.sdk.internal.framework.workers.WorkManagerProvider
import com.qualeren.sdk.sync.di.SyncComponent
import com.squareup.moshi.Moshi
import eventsgraph.EventsGraph
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.Executors
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.sync.DataServer
import variants.TestVariant

/**
 * The data sync as MochaSdk.start joins it: the sync component, SyncWork.enqueue, then WorkManager
 * runs the refresher and the per-campaign sync workers against the local data server.
 */
@RunWith(RobolectricTestRunner::class)
class DataSyncRunTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = DataServer().start()

    @After
    fun stop() {
        // Cancels all work, clears the data URL property and closes the server, so no enqueued
        // work, property or open port carries into the next test.
        WorkManager.getInstance(context).cancelAllWork()
        System.clearProperty("mocha.data.url")
        server.close()
    }

    /**
     * Reads column 0 of every row as a string; generateSequence stops at the first false
     * moveToNext, and use closes the cursor even if reading fails.
     */
    private fun rows(database: Database, sql: String): List<String> = database.query(sql, null).use { c ->
        generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
    }

    /**
     * What WorkManager's runner does (its scheduler ignores the Robolectric process): each enqueued
     * sync work is created through the default worker factory from its class name and input, run,
     * and its outcome stored, so the sync monitor sees it.
     */
    private fun runEnqueuedWork() = Thread {
        // The whole round runs on a separate thread that the caller joins, so the blocking
        // WorkManager futures and database calls stay off the main thread and each call returns
        // only when the round is done.
        val wm = WorkManagerImpl.getInstance(context)
        val dao = wm.workDatabase.workSpecDao()
        val infos = listOf("Sync-Refresher", "MochaSdk-Sync").flatMap { wm.getWorkInfosByTag(it).get() }
        // Only ENQUEUED work runs; distinctBy drops a work that carries both tags and was
        // therefore listed twice.
        for (info in infos.filter { it.state == WorkInfo.State.ENQUEUED }.distinctBy { it.id }) {
            val spec = dao.getWorkSpec(info.id.toString())!!
            // The stored input and the spec's runAttemptCount go into the parameters, so the
            // worker sees the input and attempt number WorkManager would give it.
            val params = WorkerParameters(info.id, spec.input, info.tags, WorkerParameters.RuntimeExtras(), spec.runAttemptCount,
                Executors.newSingleThreadExecutor(), wm.workTaskExecutor, WorkerFactory.getDefaultWorkerFactory(),
                WorkProgressUpdater(wm.workDatabase, wm.workTaskExecutor),
                WorkForegroundUpdater(wm.workDatabase, wm.processor, wm.workTaskExecutor))
            val worker = WorkerFactory.getDefaultWorkerFactory().createWorkerWithDefaultFallback(context, spec.workerClassName, params)
            // The cast means only synchronous Worker subclasses can be run here, and doWork()
            // executes on this helper thread.
            val result = (worker as Worker).doWork()
            // Output and state are written in one transaction; any result other than success,
            // retry included, is stored as FAILED.
            wm.workDatabase.runInTransaction {
                dao.setOutput(info.id.toString(), result.outputData)
                dao.setState(if (result is ListenableWorker.Result.Success) WorkInfo.State.SUCCEEDED else WorkInfo.State.FAILED, info.id.toString())
            }
        }
    }.apply { start(); join() }

    @Test
    fun aSyncRunPullsTheDataSetsIntoMochaDbAndReportsTheirStatus() {
        // WorkManager.getInstance throws IllegalStateException until WorkManager is initialised;
        // setting up androidx.startup's InitializationProvider runs the app's initializers, which
        // create it.
        try { WorkManager.getInstance(context) } catch (e: IllegalStateException) {
            Robolectric.setupContentProvider(InitializationProvider::class.java, "com.calsara.keyboard.androidx-startup")
        }
        System.setProperty("mocha.data.url", server.url)
        // publish returns the ref of the version it creates; the three data sets first get an
        // empty version, and the ref of the first of them becomes the config's start_ref.
        val start = listOf("brandkeywords", "productkeywords", "filterwords").map { server.publish(it, emptyList()) }.first()
        server.publish("config", listOf(mapOf("client_name" to "run-client", "events" to mapOf("enabled" to false),
            "sync_config" to mapOf("start_ref" to start, "data_version" to "1"))))
        // These later versions hold one record each, so syncing up to their heads brings in
        // exactly one row per table; quicklinks is published only once, with no empty version
        // before it.
        server.publish("brandkeywords", listOf(mapOf("uid" to "bk1", "brand_uid" to "b1", "keyword" to "shoes")))
        server.publish("productkeywords", listOf(mapOf("uid" to "pk1", "product_uid" to "p1", "keyword" to "headphones")))
        server.publish("filterwords", listOf(mapOf("uid" to "fw1", "words" to listOf("Darn"))))
        server.publish("quicklinks", listOf(mapOf("uid" to "q1", "title" to "News", "link" to "https://news.example/", "m" to 1.0)))

        val moshi = Moshi.Builder().add(ApiImplementationConfigAdapter()).build()
        val preferences = FrameworkPreferences(moshi, context.getSharedPreferences("sync_run_test", 0))
        val locale = LocaleTracker(context, preferences)
        val config = ClientConfigHolder(context, preferences, "campaign-1", locale)
        ComponentHolder.eventsComponent = EventsGraph().apply {
            val sdk = MochaEventsSdk(context, preferences, config, EventsDatabaseHolder(EventsDatabaseBuilder(context)),
                EventStore(moshi, config, UserIdProvider(preferences)), WorkManagerProvider(context))
            eventsSdk = Provider { sdk }
        }
        // DatabaseProvider builds mocha.db with Room; the sync component gets this provider, and
        // the polling loop reads the same database through it.
        val database = DatabaseProvider(ConfigProvider { Room.databaseBuilder(context, Database::class.java, "mocha.db") })
        val status = MutableLiveData<SyncStatus>()
        // Built with what MochaSdk.start passes, then stored where the workers read it.
        ComponentHolder.sync = SyncComponent(DataModule(2), context, moshi, database, config, locale, preferences, ApiMarker(),
            WorkManagerProvider(context), EventSubjectHolder(), "mocha-test-client", PublishSubject.create<Any>(),
            TestVariant("control"), status)

        // This only enqueues; nothing runs until runEnqueuedWork picks the work up in the loop
        // below.
        SyncWork.enqueue(ComponentHolder.sync.syncManager.get().workScheduler, 2)

        val tables = listOf("quicklinks" to "uid", "brands_keywords" to "keyword", "products_keywords" to "keyword", "filter_words" to "name")
        var synced = emptyList<List<String>>()
        // Polls for at most 30 seconds; on timeout the loop simply ends and the assertions below
        // fail with whatever was read last.
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            // Idling first lets main-thread observers react to the outcomes stored by the previous
            // round before the next round runs.
            shadowOf(Looper.getMainLooper()).idle()
            runEnqueuedWork()
            // The tables are read on their own thread, since Room refuses queries on the main
            // thread unless told otherwise.
            Thread { synced = tables.map { (table, column) -> rows(database.getDatabase(), "SELECT $column FROM $table") } }.apply { start(); join() }
            // Rows alone are not enough: the loop also waits until the status LiveData reports one
            // filter-word item, because the status assertions below read that LiveData.
            if (synced.all { it.isNotEmpty() } && status.value?.filterWords?.items == 1) break
            Thread.sleep(100)
        }

        // The order follows tables; the filter word "Darn" is expected back lowercased as "darn".
        assertEquals(listOf(listOf("q1"), listOf("shoes"), listOf("headphones"), listOf("darn")), synced)
        assertEquals("run-client", preferences.getApiClientConfig()!!.clientName)
        val reported = status.value!!
        assertTrue(reported.config.syncUtcTime > 0)
        assertTrue(reported.brandsKeywords.isFullySynced)
        assertEquals(1, reported.quickLinks.items)
    }
}
