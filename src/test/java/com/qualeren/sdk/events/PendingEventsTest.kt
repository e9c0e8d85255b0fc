/*
 * Checks the query that loads pending events for sending. Two pending rows are inserted, at times
 * 1,000 and 5,000. A query run with 2,000 returns only the earlier row, and a second identical run
 * returns nothing. All database work runs on one background thread through offMain.
 */
package com.qualeren.sdk.events

import com.qualeren.sdk.events.internal.data.EventRecord
import com.qualeren.sdk.events.internal.data.EventStatus
import com.qualeren.sdk.events.internal.data.EventsDatabaseBuilder
import com.qualeren.sdk.events.internal.data.EventsDatabaseHolder
import com.qualeren.sdk.events.internal.track.BucketKeyMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PendingEventsTest {

    private fun store(holder: EventsDatabaseHolder, name: String, time: Long) {
        // Inserts through the DAO's prepared statement, binding 0, the name, the time, a campaign,
        // PENDING, a user and an empty JSON object, in that order.
        val dao = holder.getDatabase().eventDao()
        val statement = dao.listener.acquire()
        try {
            statement.bindLong(1, 0)
            statement.bindString(2, name)
            statement.bindLong(3, time)
            statement.bindString(4, "campaign")
            statement.bindString(5, EventStatus.PENDING.value)
            statement.bindString(6, "user")
            statement.bindString(7, "{}")
            statement.executeInsert()
        } finally {
            // Releasing in finally hands the statement back to the DAO even if the insert throws.
            dao.listener.release(statement)
        }
    }

    /**
     * Runs block on a fresh thread and joins it, then rethrows any failure on the caller's thread.
     */
    private fun <T> offMain(block: () -> T): T {
        var result: Result<T>? = null
        val thread = Thread { result = runCatching(block) }
        thread.start()
        thread.join()
        return result!!.getOrThrow()
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun pendingEventIsReadBackOnceAndMarkedSending() {
        val holder = EventsDatabaseHolder(EventsDatabaseBuilder(RuntimeEnvironment.getApplication()))
        val (first, second) = offMain {
            store(holder, "keyboard_open", 1_000L)
            store(holder, "too_late", 5_000L)
            // With 2,000 passed in, only the row at 1,000 qualifies; the row at 5,000 is later.
            val first = BucketKeyMapper.pendingQuery.invoke(holder, 2_000L) as List<EventRecord>
            val second = BucketKeyMapper.pendingQuery.invoke(holder, 2_000L) as List<EventRecord>
            first to second
        }
        assertEquals(listOf("keyboard_open"), first.map { it.name })
        // The returned record still reports PENDING, the status the row had when it was read.
        assertEquals(EventStatus.PENDING, first[0].status)
        // The first read marked it as sending, so it is no longer pending.
        assertTrue(second.isEmpty())
    }
}
