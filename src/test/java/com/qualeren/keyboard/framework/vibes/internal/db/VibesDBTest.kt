/*
 * Runs VibesDB in memory to check how recent emoji rows are kept. A second insert with an existing
 * label replaces that row instead of adding one, queryAll orders rows by their third value from
 * largest down, and the trim statement drops the row with the smallest value.
 */
package com.qualeren.keyboard.framework.vibes.internal.db

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.recents.RecentVibe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VibesDBTest {

    /**
     * JUnit makes one instance per test, so each test gets a fresh in-memory database. Main-thread
     * queries are allowed because the DAO is called directly on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), VibesDB::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = db.close()

    @Test
    fun recentEmojisComeBackNewestFirstAndResendingMovesOneUp() {
        val dao = db.getVibesDao()
        dao.insertAdapter.insert(RecentVibe("😀", "😀", 1))
        dao.insertAdapter.insert(RecentVibe("👍", "👍🏽", 2))
        // Same label as the first row with a larger value: it replaces that row, so two rows
        // remain and this one sorts first.
        dao.insertAdapter.insert(RecentVibe("😀", "😀", 3))
        assertEquals(2, dao.size())
        assertEquals(listOf("😀", "👍"), dao.queryAll().map { it.label })
    }

    @Test
    fun trimDropsTheOldestEmoji() {
        val dao = db.getVibesDao()
        dao.insertAdapter.insert(RecentVibe("a", "a", 5))
        dao.insertAdapter.insert(RecentVibe("b", "b", 1))
        dao.insertAdapter.insert(RecentVibe("c", "c", 9))
        // trimStatement is a shared prepared statement, so acquire and release must pair; release
        // sits in finally so it also runs when the update throws.
        val statement = dao.trimStatement.acquire()
        try {
            statement.executeUpdateDelete()
        } finally {
            dao.trimStatement.release(statement)
        }
        // With rows valued 5, 1 and 9, trim here removes b, the row valued 1, and the rest come
        // back as 9 then 5.
        assertEquals(listOf("c", "a"), dao.queryAll().map { it.label })
    }
}
