package com.qualeren.keyboard.notifications

import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker.Result
import androidx.work.ProgressUpdater
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkManagerInitializer
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.core.AppHelpers
import app.scheduling.ScheduleNotificationsTask
import com.qualeren.keyboard.notifications.activation.internal.ActivationNotificationsScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ActivationRemindersTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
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
        val workSpecs = WorkManagerImpl.getInstance(context).workDatabase.workSpecDao()
        val delays = listOf("trigger 5min", "trigger 24h").map { name ->
            val info = WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get(5, TimeUnit.SECONDS).single()
            assertEquals(WorkInfo.State.ENQUEUED, info.state)
            val spec = Executors.newSingleThreadExecutor().submit<androidx.work.impl.model.WorkSpec> { workSpecs.getWorkSpec(info.id.toString()) }.get()!!
            assertEquals(name, spec.input.getString("trigger"))
            spec.initialDelay
        }
        assertEquals(listOf(TimeUnit.MINUTES.toMillis(5), TimeUnit.HOURS.toMillis(24)), delays)
    }

    @Test
    fun reminderGoesOutOnlyWhileNotActivated() {
        assertEquals(Result.success(), runReminder("trigger 5min"))
        val sent = notifications.single()
        assertEquals("Enable Calsara Keyboard", sent.extras.getString("android.title"))

        // enabled, chosen and the flow finished: nothing more is sent
        val ime = InputMethodInfo(context.packageName, "com.qualeren.keyboard.inputmethod.latin.LatinIME", "Calsara", null)
        shadowOf(context.getSystemService(InputMethodManager::class.java)).setEnabledInputMethodInfoList(listOf(ime))
        Settings.Secure.putString(context.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, ime.id)
        context.getSharedPreferences("onBoardingFinished", Context.MODE_PRIVATE).edit().putBoolean("activation_completed", true).commit()
        context.getSystemService(NotificationManager::class.java)!!.cancelAll()
        assertEquals(Result.success(), runReminder("trigger 24h"))
        assertTrue(notifications.isEmpty())
    }

    private fun runReminder(trigger: String): Result {
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(UUID.randomUUID(), Data.Builder().putString("trigger", trigger).build(), emptyList(),
            WorkerParameters.RuntimeExtras(), 0, executor, WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> SettableFuture.create<Void>() }, ForegroundUpdater { _, _, _ -> SettableFuture.create<Void>() })
        return ActivationNotificationsScheduler(context, params).doWork()
    }
}
