/*
 * Checks the reminders that ask the user to finish activating the keyboard, from scheduling
 * through WorkManager to the posted notification. @Before sets up WorkManager through
 * androidx.startup and then runs the app's own setup. ScheduleNotificationsTask.INSTANCE enqueues
 * two unique works, "trigger 5min" and "trigger 24h". runScheduledJob finds the JobScheduler job
 * that WorkManager made for one work, starts the manifest's job service for it and polls until the
 * work succeeds. The notification test moves the shadow clock forward before each run and changes
 * the activation state between the runs.
 */
package com.qualeren.keyboard.notifications

import android.app.NotificationManager
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkManagerInitializer
import androidx.work.impl.WorkManagerImpl
import app.core.AppHelpers
import app.scheduling.ScheduleNotificationsTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ActivationRemindersTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each read sees the notifications posted or cancelled since the last one.
     */
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

    @Before
    fun start() {
        // What the manifest's androidx.startup provider does on a phone (Robolectric creates no providers).
        AppInitializer.getInstance(context).initializeComponent(WorkManagerInitializer::class.java)
        AppHelpers.initializeApp(context)
    }

    @Test
    fun remindersAreQueuedAtFiveMinutesAndOneDay() {
        ScheduleNotificationsTask.INSTANCE.invoke()
        // Reads WorkManager's own database to get each work's stored input and initial delay.
        val workSpecs = WorkManagerImpl.getInstance(context).workDatabase.workSpecDao()
        val delays = listOf("trigger 5min", "trigger 24h").map { name ->
            val info = WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get(5, TimeUnit.SECONDS).single()
            assertEquals(WorkInfo.State.ENQUEUED, info.state)
            // The DAO is queried on a separate thread and its result awaited.
            val spec = Executors.newSingleThreadExecutor().submit<androidx.work.impl.model.WorkSpec> { workSpecs.getWorkSpec(info.id.toString()) }.get()!!
            assertEquals(name, spec.input.getString("trigger"))
            spec.initialDelay
        }
        // In name order: 5 minutes is 300,000 ms and 24 hours is 86,400,000 ms.
        assertEquals(listOf(TimeUnit.MINUTES.toMillis(5), TimeUnit.HOURS.toMillis(24)), delays)
    }

    @Test
    fun reminderGoesOutOnlyWhileNotActivated() {
        ScheduleNotificationsTask.INSTANCE.invoke()
        // The shadow clock passes the five-minute delay before the job runs.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5))
        runScheduledJob("trigger 5min")
        // single() requires exactly one notification from the first reminder.
        val sent = notifications.single()
        assertEquals("Enable Calsara Keyboard", sent.extras.getString("android.title"))

        // enabled, chosen and the flow finished: nothing more is sent
        val ime = InputMethodInfo(context.packageName, "com.qualeren.keyboard.inputmethod.latin.LatinIME", "Calsara", null)
        shadowOf(context.getSystemService(InputMethodManager::class.java)).setEnabledInputMethodInfoList(listOf(ime))
        Settings.Secure.putString(context.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, ime.id)
        context.getSharedPreferences("onBoardingFinished", Context.MODE_PRIVATE).edit().putBoolean("activation_completed", true).commit()
        // Clears the first reminder so that the emptiness check below sees only the second run.
        context.getSystemService(NotificationManager::class.java)!!.cancelAll()
        ShadowSystemClock.advanceBy(Duration.ofHours(24))
        // The 24-hour work must still succeed even though it posts nothing.
        runScheduledJob("trigger 24h")
        assertTrue(notifications.isEmpty())
    }

    /**
     * Runs the unique work [name] as the phone's job scheduler does: the job that WorkManager
     * scheduled for it, started on the job service that the manifest declares; waits for the work to succeed.
     */
    private fun runScheduledJob(name: String) {
        val work = WorkManager.getInstance(context)
        // The one work enqueued under this unique name.
        val id = work.getWorkInfosForUniqueWork(name).get(5, TimeUnit.SECONDS).single().id
        // WorkManager stays set up once per test sandbox: its jobs are in the job scheduler of the
        // application that it was set up with.
        val scheduler = WorkManagerImpl.getInstance(context).applicationContext.getSystemService(JobScheduler::class.java)!!
        val job = scheduler.allPendingJobs
            .single { it.extras.getString("EXTRA_WORK_SPEC_ID") == id.toString() }
        val declared = context.packageManager.getServiceInfo(job.service, 0)
        // The declared service must require BIND_JOB_SERVICE, the permission job services are
        // declared with.
        assertEquals(android.Manifest.permission.BIND_JOB_SERVICE, declared.permission)
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(declared.name) as Class<out JobService>).create().get()
        // The parameters carry the job's id and extras; true from onStartJob means the work goes
        // on asynchronously.
        assertTrue(service.onStartJob(JobParameters(null, null, job.id, job.extras, null, null, 0, false, false, false, null, null, null)))
        val end = System.currentTimeMillis() + 10_000
        // Polls until SUCCEEDED, draining the main looper each round; fails with the work's name
        // after 10 s.
        while (work.getWorkInfoById(id).get().state != WorkInfo.State.SUCCEEDED) {
            check(System.currentTimeMillis() < end) { "$name did not run" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
