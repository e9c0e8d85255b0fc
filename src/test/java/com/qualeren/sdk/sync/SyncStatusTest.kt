/*
 * Checks that the sync status read from the repository counts stored rows and follows the sync
 * state saved by a sync helper. The test inserts one filter word into an in-memory Room database
 * off the main thread and reads the status once. It then saves a filter-word sync state and polls
 * the shared LiveData until a new status is posted. The repository and the helper are given the
 * same FrameworkPreferences instance.
 */
package com.qualeren.sdk.sync

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.room.Room
import com.qualeren.sdk.SyncStatus
import com.qualeren.sdk.internal.framework.data.CampaignType
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences
import com.qualeren.sdk.internal.framework.database.Database
import com.qualeren.sdk.internal.framework.database.DatabaseProvider
import com.qualeren.sdk.internal.framework.database.FilterWordEntity
import com.qualeren.sdk.internal.framework.database.MochaInsertionAdapter
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class SyncStatusTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Runs the block on a new thread and waits for it, because Room rejects queries on the main
     * thread, which is the Robolectric test thread. runCatching carries any exception back so it
     * is rethrown here and not lost on the worker thread.
     */
    private fun <T> offMain(block: () -> T): T {
        var result: Result<T>? = null
        Thread { result = runCatching(block) }.apply { start(); join() }
        return result!!.getOrThrow()
    }

    @Test
    fun statusCountsRowsAndFollowsTheStoredSyncState() {
        val preferences = FrameworkPreferences(Moshi.Builder().build(), context.getSharedPreferences("status_test", 0))
        val provider = DatabaseProvider { Room.inMemoryDatabaseBuilder(context, Database::class.java) }
        val live = MutableLiveData<SyncStatus>()
        val repository = SyncDataRepository(preferences, provider, live)

        // The insert and the first status read both run off the main thread. Before any sync the
        // filter-word count is 1 and its sync time is 0.
        val before = offMain {
            (provider.getDatabase().filterWordDao().insertionAdapter as MochaInsertionAdapter).insert(FilterWordEntity("darn", "d1"))
            repository.getSyncStatus()
        }
        assertEquals(1, before.filterWords.items)
        assertEquals(0L, before.filterWords.syncUtcTime)

        // A sync stores its state; the listener posts the new status off the main thread.
        val helper = CampaignSyncHelper().apply { campaignId = CampaignType.FILTER_WORDS; this.context = this@SyncStatusTest.context; this.preferences = preferences }
        helper.saveSyncState("ref-2", "ref-2", null)
        // Polls for up to five seconds. Each pass idles the main looper so a status posted to it
        // is delivered, then sleeps 50 ms.
        val deadline = System.currentTimeMillis() + 5_000
        while (live.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // Only the filter-words set got a saved state, so config stays not fully synced.
        val after = live.value!!
        assertTrue(after.filterWords.syncUtcTime > 0)
        assertTrue(after.filterWords.isFullySynced)
        assertFalse(after.config.isFullySynced)
    }
}
