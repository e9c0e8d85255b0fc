/*
 * Builds the Room Database in memory before each test and closes it after, then uses the DAOs
 * directly: analytics rows, vibes deleted by uid, and clearAllTables. allowMainThreadQueries lets
 * these queries run on the test thread, whereas the file-backed tests move database work to
 * another thread.
 */
package com.qualeren.sdk.internal.framework.database

import androidx.room.Room
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MochaDatabaseTest {
    private lateinit var database: Database

    @Before
    fun open() {
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), Database::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun close() = database.close()

    @Test
    fun analyticsRowIsStoredReadAndCounted() {
        val dao = database.analyticsDao()
        dao.insert(AnalyticEntity(0, 1, 0, "brand-1", "brand"))
        val row = dao.getAnalytics("brand-1").single() as AnalyticEntity
        assertEquals(1, row.clicks)
        // The partial update carries only the row id and the impressions, so clicks keeps its
        // value of 1 while impressions becomes 7.
        dao.updateImpressions(AnalyticUpdateImpressionsEntity(row.rowId, 7))
        val updated = dao.getAnalytics("brand-1").single() as AnalyticEntity
        assertEquals(1, updated.clicks)
        assertEquals(7, updated.impressions)
        // An unknown uid gives an empty list, not null.
        assertTrue(dao.getAnalytics("other").isEmpty())
    }

    @Test
    fun vibesAreInsertedAndDeletedByUid() {
        val dao = database.vibeDao()
        val ids = dao.insertVibes(arrayListOf(
            VibeEntity(0, "v1", "gif", 1L, "Hello", null, 3, true, null, "hi,hey"),
            VibeEntity(0, "v2", "gif", 2L, "Bye", null, 1, null, null, null)))
        // insertVibes returns one row id for each entity inserted.
        assertEquals(2, ids.size)
        dao.deleteByUids(listOf("v1"))
        database.openHelper.readableDatabase.query("SELECT uid FROM vibes").use { cursor ->
            assertEquals(1, cursor.count)
            cursor.moveToFirst()
            assertEquals("v2", cursor.getString(0))
        }
    }

    @Test
    fun clearAllTablesEmptiesEveryTable() {
        database.keyboardThemesDao()
        (database.filterWordDao().insertionAdapter as MochaInsertionAdapter).insert(FilterWordEntity("darn", "d1"))
        // Every table is emptied, so the filter_words count falls from the one inserted row to 0.
        database.clearAllTables()
        database.openHelper.readableDatabase.query("SELECT COUNT(*) FROM filter_words").use { cursor ->
            cursor.moveToFirst()
            assertEquals(0, cursor.getInt(0))
        }
    }
}
