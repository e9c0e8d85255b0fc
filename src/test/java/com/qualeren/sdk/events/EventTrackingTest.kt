/*
 * Runs the events pipeline end to end against a local TrackServer. The events graph is wired by
 * hand from Dagger factories, and a custom event is tracked. The test then runs EventWorker
 * directly, and runs TrackEventWorker with the stored input of the one piece of work tagged event.
 * It checks that the server got the event and that its database row ends as SUCCESS. The tracking
 * URL goes through a system property and the graph through ComponentHolder, and stop undoes both
 * and closes the server.
 */
package com.qualeren.sdk.events

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import androidx.startup.InitializationProvider
import com.qualeren.sdk.events.internal.EventWorker
import com.qualeren.sdk.events.internal.data.EventStatus
import com.qualeren.sdk.events.internal.track.TrackEventWorker
import com.qualeren.sdk.internal.di.ComponentHolder
import java.util.UUID
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.sync.TrackServer
import aggregates.AggregateFactory
import bindings.TriBindingFactory
import com.qualeren.sdk.events.di.ServiceProvider
import com.qualeren.sdk.internal.framework.api.response.ApiImplementationConfigAdapter
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences
import com.qualeren.sdk.internal.framework.data.LocaleTracker
import com.qualeren.sdk.internal.framework.workers.WorkManagerProvider
import com.squareup.moshi.Moshi
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import dependencies.DependencyFactory
import eventsgraph.EventsGraph
import eventsmodule.EventsModule
import provided.ProvidedFactory

@RunWith(RobolectricTestRunner::class)
class EventTrackingTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The server starts when the test instance is created, so each test method gets its own
     * server, closed in stop.
     */
    private val server = TrackServer().start()

    @After
    fun stop() {
        System.clearProperty("mocha.track.url")
        // Clearing the holder stops a later test from seeing this test's graph.
        ComponentHolder.eventsComponent = null
        server.close()
    }

    /**
     * Runs block on a new thread and waits for it, then rethrows any failure on the calling
     * thread; database and worker calls use it to stay off the test's main thread.
     */
    private fun <T> offMain(block: () -> T): T {
        var result: Result<T>? = null
        Thread { result = runCatching(block) }.apply { start(); join() }
        return result!!.getOrThrow()
    }

    /** Runs a worker as WorkManager would, with this input. */
    private fun run(workerClass: Class<out ListenableWorker>, input: Data): ListenableWorker.Result = offMain {
        // Builds WorkerParameters by hand from this WorkManager's executor, database and
        // processor, with a random id, no tags and a run attempt count of 0.
        val wm = WorkManagerImpl.getInstance(context)
        val params = WorkerParameters(UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0,
            Executors.newSingleThreadExecutor(), wm.workTaskExecutor, WorkerFactory.getDefaultWorkerFactory(),
            WorkProgressUpdater(wm.workDatabase, wm.workTaskExecutor),
            WorkForegroundUpdater(wm.workDatabase, wm.processor, wm.workTaskExecutor))
        // Creates the worker by class name through the default factory and calls doWork
        // synchronously; the cast requires both workers to be Worker subclasses.
        val worker = WorkerFactory.getDefaultWorkerFactory().createWorkerWithDefaultFallback(context, workerClass.name, params)!!
        (worker as androidx.work.Worker).doWork()
    }

    /** The events component, wired as MochaSdk.start wires it. */
    private fun eventsComponent(): EventsGraph {
        // One Moshi instance, carrying the adapter for the implementation config, is shared by the
        // preferences, the sender and the API.
        val moshi = Moshi.Builder().add(ApiImplementationConfigAdapter()).build()
        val storage = FrameworkPreferences(moshi, context.getSharedPreferences("tracking_test", 0))
        // The stored config turns events on and allows the custom keyboard_open event, which the
        // test then tracks.
        storage.clientConfig.set("""{"events":{"enabled":true,"custom":["keyboard_open"]}}""")
        val configLoader = ClientConfigHolder(context, storage, "campaign-1", LocaleTracker(context, storage))
        val eventsModule = EventsModule()
        val graph = EventsGraph()
        graph.workScheduler = WorkManagerProvider(context)
        graph.moshi = moshi
        val contextFactory = InstanceFactory.create(context)
        val storageFactory = InstanceFactory.create(storage)
        val configFactory = InstanceFactory.create(configLoader)
        // DoubleCheck.provider makes each provider build its value once, so the database, sender
        // and SDK are each single shared instances.
        val databaseSource = DoubleCheck.provider(DependencyFactory(eventsModule, contextFactory))
        val database = DoubleCheck.provider(ProvidedFactory(databaseSource, 6))
        graph.eventsDatabase = database
        val moshiFactory = InstanceFactory.create(moshi)
        val sender = DoubleCheck.provider(TriBindingFactory(moshiFactory, configFactory, DependencyFactory(storageFactory, 10), 5, false))
        graph.eventsSdk = DoubleCheck.provider(AggregateFactory(contextFactory, storageFactory, configFactory, database, sender,
            InstanceFactory.create(graph.workScheduler), 2))
        graph.eventsApi = DoubleCheck.provider(ServiceProvider(eventsModule, InstanceFactory.create(Any()), moshiFactory,
            InstanceFactory.create("mocha-test-client"), 0))
        return graph
    }

    @Test
    fun trackedEventIsSentToTheTrackingServer() {
        // WorkManager.getInstance throws IllegalStateException while WorkManager is uninitialised;
        // setting up the startup provider under the app's authority initialises it.
        try { WorkManager.getInstance(context) } catch (e: IllegalStateException) {
            Robolectric.setupContentProvider(InitializationProvider::class.java, "com.calsara.keyboard.androidx-startup")
        }
        System.setProperty("mocha.track.url", server.url)
        val events = eventsComponent()
        ComponentHolder.eventsComponent = events
        val sdk = events.eventsSdk.get() as MochaEventsSdk
        // The pauses give the SDK's background setup, and then the event's storage, time to finish
        // before the workers run.
        Thread.sleep(300)
        sdk.trackEvent(CustomEvent.create("keyboard_open"))
        Thread.sleep(300)

        // EventWorker runs with max-retries 2, the same input the periodic work is scheduled with,
        // and must succeed.
        assertEquals(ListenableWorker.Result.success(), run(EventWorker::class.java, Data.Builder().putInt("max-retries", 2).build()))
        // Reads the input of each piece of work tagged event from WorkManager's own WorkSpec
        // table; exactly one is expected, for the single tracked event.
        val inputs = offMain {
            val dao = WorkManagerImpl.getInstance(context).workDatabase.workSpecDao()
            WorkManager.getInstance(context).getWorkInfosByTag("event").get().map { dao.getWorkSpec(it.id.toString())!!.input }
        }
        assertEquals(1, inputs.size)
        assertEquals(ListenableWorker.Result.success(), run(TrackEventWorker::class.java, inputs[0]))

        // single() fails unless the server got exactly one event, and that event's e field holds
        // the event name.
        assertEquals("keyboard_open", server.events.single()["e"])
        val status = offMain {
            // Reads the row through the graph's proxy provider; the first row's status must equal
            // the stored value of SUCCESS.
            events.proxyProvider.get().getDatabase().query("SELECT status FROM events", null).use { it.moveToFirst(); it.getString(0) }
        }
        assertEquals(EventStatus.SUCCESS.value, status)
    }
}
