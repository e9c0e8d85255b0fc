/*
 * Checks the scheduling, paging and retry rules of the per-campaign sync, using the sync component
 * as MochaSdk.start builds it with WorkManager initialised and a local DataServer. One test pages
 * a long brand-keyword diff across two passes. Two tests feed hand-made WorkInfo lists to the sync
 * monitor's refreshObserver and watch the unique work it schedules, and one reads the constraints
 * and input stored for campaign work. The last runs SyncWorker directly with chosen attempt counts
 * and a stopped flag, then runs a sync against a closed server.
 */
package com.qualeren.sdk.sync

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.room.Room
import androidx.startup.InitializationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import com.qualeren.sdk.events.MochaEventsSdk
import com.qualeren.sdk.events.internal.data.EventStore
import com.qualeren.sdk.events.internal.data.EventsDatabaseBuilder
import com.qualeren.sdk.events.internal.data.EventsDatabaseHolder
import com.qualeren.sdk.events.internal.data.UserIdProvider
import com.qualeren.sdk.internal.commons.ConfigProvider
import com.qualeren.sdk.internal.di.ComponentHolder
import com.qualeren.sdk.internal.framework.api.ApiMarker
import com.qualeren.sdk.internal.framework.api.response.ApiImplementationConfigAdapter
import com.qualeren.sdk.internal.framework.data.CampaignType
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
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.sync.DataServer
import variants.TestVariant

@RunWith(RobolectricTestRunner::class)
class SyncRulesTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = DataServer().start()
    private val moshi = Moshi.Builder().add(ApiImplementationConfigAdapter()).build()
    private val preferences = FrameworkPreferences(moshi, context.getSharedPreferences("sync_rules_test", 0))
    /**
     * The DatabaseProvider is only built here; setQueryExecutor makes Room's queries run on the
     * calling thread once the database is opened.
     */
    private val database = DatabaseProvider(ConfigProvider {
        Room.databaseBuilder(context, Database::class.java, "mocha.db").setQueryExecutor { it.run() }
    })

    @After
    fun stop() {
        System.clearProperty("mocha.data.url")
        // runCatching because the worker test closes the server itself before stop() runs.
        runCatching { server.close() }
    }

    private fun <T> offMain(block: () -> T): T {
        var result: Result<T>? = null
        Thread { result = runCatching(block) }.apply { start(); join() }
        return result!!.getOrThrow()
    }

    /** The sync component as MochaSdk.start builds it, with a stored client config starting at [startRef]. */
    private fun component(startRef: String): SyncComponent {
        // getInstance throws IllegalStateException while WorkManager is not initialised; setting
        // up androidx.startup's InitializationProvider initialises it.
        try { WorkManager.getInstance(context) } catch (e: IllegalStateException) {
            Robolectric.setupContentProvider(InitializationProvider::class.java, "com.calsara.keyboard.androidx-startup")
        }
        // The property stays set until stop() clears it, so every sync started later in the test
        // reaches this server.
        System.setProperty("mocha.data.url", server.url)
        preferences.clientConfig.set("""{"client_name":"c","sync_config":{"start_ref":"$startRef","data_version":"1"},"events":{"enabled":false}}""")
        val locale = LocaleTracker(context, preferences)
        val config = ClientConfigHolder(context, preferences, "campaign-1", locale)
        ComponentHolder.eventsComponent = EventsGraph().apply {
            val sdk = MochaEventsSdk(context, preferences, config, EventsDatabaseHolder(EventsDatabaseBuilder(context)),
                EventStore(this@SyncRulesTest.moshi, config, UserIdProvider(preferences)), WorkManagerProvider(context))
            eventsSdk = Provider { sdk }
        }
        // The component is also stored in ComponentHolder.sync, which the last test reads again to
        // create its sync; its status LiveData is a fresh MutableLiveData.
        ComponentHolder.sync = SyncComponent(DataModule(2), context, moshi, database, config, locale, preferences, ApiMarker(),
            WorkManagerProvider(context), EventSubjectHolder(), "mocha-test-client", PublishSubject.create<Any>(),
            TestVariant("control"), MutableLiveData<Any>())
        return ComponentHolder.sync
    }

    /**
     * Builds the records from from until from + count, each with uid bk<i>, brand_uid b<i> and
     * keyword kw<i>; keywords(2) gives bk0 and bk1.
     */
    private fun keywords(count: Int, from: Int = 0) = (from until from + count).map { mapOf("uid" to "bk$it", "brand_uid" to "b$it", "keyword" to "kw$it") }

    @Test
    fun aLongDiffIsSyncedPageByPageAndTheNextPassResumesWhereThePageEnded() {
        val start = server.publish("brandkeywords", emptyList())
        val firstPage = server.publish("brandkeywords", keywords(1000))
        // The head republishes the first 1000 records plus bk1000, so it holds 1001 records, one
        // more than firstPage.
        val head = server.publish("brandkeywords", keywords(1001))
        val factory = component(start).initializerProvider.get()
        // Counts the brand keyword rows, off the main thread.
        val count = { offMain { database.getDatabase().query("SELECT count(*) FROM brands_keywords", null).use { it.moveToFirst(); it.getInt(0) } } }

        // Brand keywords come 1000 records a page: the first page ends at the version that holds them.
        val first = offMain { factory.createSync(CampaignType.BRANDS_KEYWORDS, true) { false }.buildResult() }
        // The diff from the empty start to the head holds 1001 records, one more than a page, so
        // the first pass stops after 1000 and reports the diff unfinished.
        assertTrue(first.toString(), first is SyncSuccess && !first.diffFinished)
        assertEquals(1000, count())
        assertEquals(firstPage, preferences.getSyncPreference(CampaignType.BRANDS_KEYWORDS.key)!!.dataId)

        // The second, non-initial pass starts from the stored dataId, firstPage, brings in the one
        // record left and ends at the head.
        val second = offMain { factory.createSync(CampaignType.BRANDS_KEYWORDS, false) { false }.buildResult() }
        assertTrue(second.toString(), second is SyncSuccess && second.diffFinished)
        assertEquals(1001, count())
        assertEquals(head, preferences.getSyncPreference(CampaignType.BRANDS_KEYWORDS.key)!!.dataId)
    }

    /**
     * A succeeded WorkInfo whose output carries the keys the monitor is fed here: campaign id,
     * sync cycle and whether the diff finished; its id is random and it has no tags.
     */
    private fun info(campaign: CampaignType, cycle: String, finished: Boolean) = WorkInfo(UUID.randomUUID(), WorkInfo.State.SUCCEEDED,
        Data.Builder().putString("campaign-id", campaign.id).putString("sync-cycle", cycle).putBoolean("diff-finished", finished).build(),
        emptyList(), Data.EMPTY, 0)

    @Test
    fun anUnfinishedDiffStartsItsNextPageOnceAndAFinishedCycleIgnoresLaterResults() {
        val monitor = component("s").syncMonitor.get()
        val observer = monitor.refreshObserver
        // Campaign work is unique work named by the campaign's workTag, so this lists what was
        // scheduled for FILTER_WORDS.
        val scheduled = { WorkManager.getInstance(context).getWorkInfosForUniqueWork(CampaignType.FILTER_WORDS.workTag).get() }

        // An unfinished result schedules one more work for the next page and adds FILTER_WORDS to
        // observedSources.
        observer.onChanged(listOf(info(CampaignType.FILTER_WORDS, "c1", finished = false)))
        assertEquals(1, scheduled().size)
        assertTrue(monitor.observedSources.containsKey(CampaignType.FILTER_WORDS))

        // The finished result of cycle c1 removes FILTER_WORDS from observedSources.
        observer.onChanged(listOf(info(CampaignType.FILTER_WORDS, "c1", finished = true)))
        assertFalse(monitor.observedSources.containsKey(CampaignType.FILTER_WORDS))
        // A late unfinished result of the completed cycle starts nothing.
        observer.onChanged(listOf(info(CampaignType.FILTER_WORDS, "c1", finished = false)))
        assertFalse(monitor.observedSources.containsKey(CampaignType.FILTER_WORDS))
    }

    @Test
    fun eachUnfinishedPageOfADiffStartsTheNextOne() {
        val monitor = component("s").syncMonitor.get()
        val works = { WorkManager.getInstance(context).getWorkInfosForUniqueWork(CampaignType.FILTER_WORDS.workTag).get() }

        monitor.refreshObserver.onChanged(listOf(info(CampaignType.FILTER_WORDS, "c1", finished = false)))
        // single() also asserts that exactly one work was scheduled.
        val second = works().single()
        // The second page's work ends (here: stopped) and its result says the diff is still unfinished: a third page starts.
        WorkManager.getInstance(context).cancelWorkById(second.id).result.get()
        monitor.refreshObserver.onChanged(listOf(info(CampaignType.FILTER_WORDS, "c1", finished = false)))
        // A new work, different from the cancelled one and not yet finished, must have been
        // scheduled.
        assertTrue(works().any { it.id != second.id && !it.state.isFinished })
    }

    @Test
    fun campaignWorkWaitsForAnUnmeteredNetworkExceptOnAnInitialSyncAndForQuickLinks() {
        val scheduler = component("s").syncScheduler.get()
        // The second argument is the initial flag: brand keywords and quick links are scheduled as
        // non-initial, product keywords as initial.
        scheduler.beginDiffSync(CampaignType.BRANDS_KEYWORDS, false)
        scheduler.beginDiffSync(CampaignType.QUICK_LINKS, false)
        scheduler.beginDiffSync(CampaignType.PRODUCTS_KEYWORDS, true)
        // Looks up a campaign's single unique work and loads its stored WorkSpec off the main
        // thread.
        val spec = { campaign: CampaignType ->
            val id = WorkManager.getInstance(context).getWorkInfosForUniqueWork(campaign.workTag).get().single().id
            offMain { WorkManagerImpl.getInstance(context).workDatabase.workSpecDao().getWorkSpec(id.toString())!! }
        }

        // Non-initial brand keywords wait for an unmetered network and a battery that is not low,
        // with max-attempts 4 in their input; quick links need only a connection and back off for
        // 15 minutes; initial product keywords need only a connection.
        assertEquals(NetworkType.UNMETERED, spec(CampaignType.BRANDS_KEYWORDS).constraints.requiredNetworkType)
        assertTrue(spec(CampaignType.BRANDS_KEYWORDS).constraints.requiresBatteryNotLow())
        assertEquals(4, spec(CampaignType.BRANDS_KEYWORDS).input.getInt("max-attempts", 0))
        assertEquals(NetworkType.CONNECTED, spec(CampaignType.QUICK_LINKS).constraints.requiredNetworkType)
        assertEquals(TimeUnit.MINUTES.toMillis(15), spec(CampaignType.QUICK_LINKS).backoffDelayDuration)
        assertEquals(NetworkType.CONNECTED, spec(CampaignType.PRODUCTS_KEYWORDS).constraints.requiredNetworkType)
    }

    /**
     * Runs SyncWorker in-process with the given input and runAttemptCount and a direct executor;
     * with stopped, stop() is called before doWork so the worker starts already stopped.
     */
    private fun runSyncWorker(input: Data, attempt: Int = 0, stopped: Boolean = false): ListenableWorker.Result = offMain {
        val wm = WorkManagerImpl.getInstance(context)
        val params = WorkerParameters(UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), attempt,
            Executor { it.run() }, wm.workTaskExecutor, WorkerFactory.getDefaultWorkerFactory(),
            WorkProgressUpdater(wm.workDatabase, wm.workTaskExecutor), WorkForegroundUpdater(wm.workDatabase, wm.processor, wm.workTaskExecutor))
        val worker = SyncWorker(context, params)
        if (stopped) worker.stop()
        worker.doWork()
    }

    @Test
    fun theWorkerRetriesNetworkTroubleGivesUpAfterItsRetriesAndReportsACancelledSync() {
        val start = server.publish("filterwords", emptyList())
        // component(start) stores the sync component with a config whose start_ref is the empty
        // filter-word version.
        component(start)
        // The input as SyncScheduler builds it.
        val input = Data.Builder().putString("campaign-id", CampaignType.FILTER_WORDS.id).putInt("max-attempts", 2).putInt("max-retries", 2).build()

        // A stopped worker returns success, not failure, with "Sync cancelled" as its error
        // output.
        val cancelled = runSyncWorker(input, stopped = true)
        assertTrue(cancelled is ListenableWorker.Result.Success)
        assertEquals("Sync cancelled", cancelled.outputData.getString("error"))

        // Out of attempts the sync is not run; the failure is retried until the retries are used up.
        assertEquals(ListenableWorker.Result.retry(), runSyncWorker(input, attempt = 2))
        // With both limits at 2, attempt 2 already returns retry and attempt 3 returns failure.
        assertEquals(ListenableWorker.Result.failure(), runSyncWorker(input, attempt = 3))

        // No connection to the data server: the sync's outcome is a retry, not a failure.
        server.close()
        // The server is closed, so the sync built from the stored component cannot reach it and
        // must report SyncRetry rather than SyncFailed.
        val unreachable = offMain { ComponentHolder.sync.initializerProvider.get().createSync(CampaignType.FILTER_WORDS, false) { false }.buildResult() }
        assertTrue(unreachable.toString(), unreachable is SyncRetry)
    }
}
