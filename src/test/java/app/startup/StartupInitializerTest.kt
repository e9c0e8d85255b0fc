package app.startup

import android.content.ComponentName
import android.content.Context
import android.provider.Settings
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.calsara.keyboard.features.mainApp.notifications.ContentUpdatesScheduler
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.SyncData
import com.qualeren.sdk.SyncStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The program's start runs its start-up job: the SDK's sync status is followed from then on. */
@RunWith(RobolectricTestRunner::class)
class StartupInitializerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun queued() = WorkManager.getInstance(context)
        .getWorkInfosForUniqueWork(ContentUpdatesScheduler.WORK_NAME).get(5, TimeUnit.SECONDS)

    /** WorkManager's queue outlives a test in this host: the check is taken off before and after. */
    private fun clearQueue() {
        val workManager = WorkManager.getInstance(context)
        workManager.cancelUniqueWork(ContentUpdatesScheduler.WORK_NAME).result.get(5, TimeUnit.SECONDS)
        workManager.pruneWork().result.get(5, TimeUnit.SECONDS)
    }

    private fun status(synced: Boolean) = SyncData(1, 1, synced).let { d -> SyncStatus(d, d, d, d, d, d, d, d, d, d, d, d, d) }

    @Test
    fun aFullSyncOfAnActivatedKeyboardQueuesTheNewContentCheck() {
        // The application (started by the host) has launched its start-up job.
        ShadowLooper.idleMainLooper()
        clearQueue()
        val info = InputMethodInfo(context.packageName, "com.calsara.keyboard.CalsaraIME", "Calsara", null)
        shadowOf(context.getSystemService(InputMethodManager::class.java)).setEnabledInputMethodInfoList(listOf(info))
        Settings.Secure.putString(
            context.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD,
            ComponentName(context.packageName, "com.calsara.keyboard.CalsaraIME").flattenToShortString(),
        )
        assertTrue(queued().isEmpty())
        // What the SDK's sync posts when it is done (a status the SDK keeps for later observers,
        // so an unsynced one is put back after).
        val statuses = MochaSdk.syncStatusLiveData() as MutableLiveData<SyncStatus>
        try {
            statuses.value = status(true)
            ShadowLooper.idleMainLooper()
            assertEquals(WorkInfo.State.ENQUEUED, queued().single().state)
        } finally {
            statuses.value = status(false)
            clearQueue()
        }
    }
}
