/*
 * Tests the new-content check with Robolectric. ContentUpdatesScheduler enqueues its unique work
 * only for a fully synced status while the keyboard is activated. ContentUpdatesWorker, run
 * directly, first records what exists and on a later run notifies a newly seen sticker pack. That
 * notification's content intent is then used to open MainAppActivity on the pack. Before each
 * test, WorkManager and the app are initialized the way a phone's startup would initialize them.
 */
package com.calsara.keyboard.features.mainApp.notifications

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.provider.Settings
import android.view.inputmethod.InputMethodInfo
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.core.AppHelpers
import app.stickers.StickersScreen
import com.calsara.keyboard.R
import com.calsara.keyboard.features.mainApp.MainAppActivity
import com.calsara.keyboard.features.mainApp.core.ScreenType
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.SyncData
import com.qualeren.sdk.SyncStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** The new-content check: queued after a full sync of an activated keyboard, notifying a new sticker pack. */
@RunWith(RobolectricTestRunner::class)
class ContentUpdatesWorkerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Read again on each access, so it reflects every notification posted so far.
     */
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

    @Before
    fun start() {
        // What the manifest's androidx.startup provider does on a phone (Robolectric creates no providers).
        AppInitializer.getInstance(context).initializeComponent(WorkManagerInitializer::class.java)
        // Runs the app's own initialization after WorkManager, which the scheduler and worker use.
        AppHelpers.initializeApp(context)
    }

    private fun activateKeyboard() {
        val info = InputMethodInfo(context.packageName, "com.calsara.keyboard.CalsaraIME", "Calsara", null)
        shadowOf(context.getSystemService(InputMethodManager::class.java)).setEnabledInputMethodInfoList(listOf(info))
        Settings.Secure.putString(
            context.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD,
            ComponentName(context.packageName, "com.calsara.keyboard.CalsaraIME").flattenToShortString(),
        )
    }

    /**
     * Fills all thirteen fields of SyncStatus with the same SyncData, so a status is either all
     * synced or all unsynced.
     */
    private fun status(synced: Boolean) = SyncData(1, 1, synced).let { d ->
        SyncStatus(d, d, d, d, d, d, d, d, d, d, d, d, d)
    }

    /**
     * The work enqueued under the scheduler's unique name. The 5-second limit makes a stuck query
     * fail instead of hanging.
     */
    private fun queued() = WorkManager.getInstance(context)
        .getWorkInfosForUniqueWork(ContentUpdatesScheduler.WORK_NAME).get(5, TimeUnit.SECONDS)

    @Test
    fun queuedOnlyOnceContentSyncedWithTheKeyboardActivated() {
        // A synced status alone enqueues nothing while the keyboard is not activated.
        ContentUpdatesScheduler.onSyncStatus(context, status(true))
        assertTrue(queued().isEmpty())
        activateKeyboard()
        // Activation alone is not enough either: the status must be synced.
        ContentUpdatesScheduler.onSyncStatus(context, status(false))
        assertTrue(queued().isEmpty())
        ContentUpdatesScheduler.onSyncStatus(context, status(true))
        assertEquals(WorkInfo.State.ENQUEUED, queued().single().state)
    }

    @Test
    fun aNewStickerPackIsNotifiedAndItsTapShowsThePackInTheMainApp() {
        activateKeyboard()
        // The first run only records what there is.
        assertEquals(Result.success(), runWorker())
        assertTrue(notifications.isEmpty())

        // The SDK's database lives as long as the test process's SDK: this pack is this test's own.
        Executors.newSingleThreadExecutor().submit {
            val db = MochaSdk.Vibes().repository.proxy.database.openHelper.writableDatabase
            db.execSQL("INSERT INTO vibes (rowid, uid, type, created_at, name, mocha_rank, creatives, featured) VALUES (901,'owl','sticker',1,'Owl',1,?,0)",
                arrayOf("""[{"url":"https://cdn.example/owl.webp","type":"image/webp","width":1,"height":1}]"""))
            // The category row links rowid 901 to 'y#Owls', and the notification names that
            // category as "Owls".
            db.execSQL("INSERT INTO vibes_categories (category, rowid) VALUES ('y#Owls', 901)")
        }.get()
        assertEquals(Result.success(), runWorker())
        val sent = notifications.single()
        assertEquals("New sticker pack: Owls", sent.extras.getString("android.title"))
        // The PendingIntent's shadow exposes the intent a tap would send.
        val opens = shadowOf(sent.contentIntent).savedIntent
        assertEquals(MainAppActivity::class.java.name, opens.component!!.className)
        assertEquals(ScreenType.Stickers, opens.getSerializableExtra(MainAppActivity.EXTRA_SCREEN_TYPE))
        assertEquals(StickersScreen("y#Owls"), opens.getSerializableExtra("parameter"))

        // The tap opens the main app on the pack: its name over its stickers, without the tabs.
        val activity = Robolectric.buildActivity(MainAppActivity::class.java, opens).setup().get()
        val title = activity.findViewById<TextView>(R.id.tvTitle)!!
        // Waits up to 10 seconds for the title to load. The asserts after the loop report the
        // failure if the title never loads.
        val deadline = System.currentTimeMillis() + 10_000
        while (title.text.isEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        assertEquals("Owls", title.text.toString())
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.rvList)!!.adapter!!.itemCount)
        // Opened on a pack, the screen hides the bottom navigation.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.bottom_nav)!!.visibility)
    }

    /**
     * Builds WorkerParameters by hand: a random id, no input data or tags, run attempt 0, and one
     * executor for both the worker and the task executor. The progress and foreground updaters
     * return futures that are never completed.
     */
    private fun runWorker(): Result {
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(),
            WorkerParameters.RuntimeExtras(), 0, executor, WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> SettableFuture.create<Void>() }, ForegroundUpdater { _, _, _ -> SettableFuture.create<Void>() })
        // WorkManager runs it on a background thread; the main thread serves what it posts there meanwhile.
        val result = executor.submit<Result> { ContentUpdatesWorker(context, params).doWork() }
        // doWork runs on the executor for up to 20 seconds. Meanwhile the main looper is drained
        // so work the worker posts there can run. get() then throws if the result is still not
        // ready after one more second.
        val deadline = System.currentTimeMillis() + 20_000
        while (!result.isDone && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        return result.get(1, TimeUnit.SECONDS)
    }
}
