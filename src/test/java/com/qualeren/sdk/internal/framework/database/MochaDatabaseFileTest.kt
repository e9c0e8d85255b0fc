/*
 * Opens mocha.db as a real file under noBackupFilesDir, through DatabaseBuilder and
 * DatabaseProvider rather than an in-memory build. The first test checks which tables a fresh
 * database has after one insert. The second test writes a version-15 schema by hand and lets the
 * provider upgrade it to 16. All database work goes through offMain, in line with mocha.db not
 * being opened on the main thread.
 */
package com.qualeren.sdk.internal.framework.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences
import com.qualeren.sdk.internal.framework.database.sql.FtsSchemaBuilder
import com.qualeren.sdk.internal.framework.database.sql.TableData
import com.qualeren.sdk.internal.framework.database.stemming.SnowballStemmerSelector
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MochaDatabaseFileTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val preferences = FrameworkPreferences(Moshi.Builder().build(), context.getSharedPreferences("mocha_db_test", 0))
    private val path = File(context.noBackupFilesDir, "mocha.db").path

    /**
     * Runs block on a new thread and waits for it to finish. runCatching captures any exception
     * there, and getOrThrow rethrows it on the test thread so JUnit reports it.
     */
    private fun <T> offMain(block: () -> T): T {
        var result: Result<T>? = null
        val thread = Thread { result = runCatching(block) }
        thread.start()
        thread.join()
        return result!!.getOrThrow()
    }

    /**
     * Each call builds a new provider over the same file path, so it sees whatever an earlier step
     * left on disk.
     */
    private fun open() = DatabaseProvider(DatabaseBuilder(context, preferences, TableData(), FtsSchemaBuilder(),
        SnowballStemmerSelector(context), path, null))

    /**
     * Reads the table names from sqlite_master until moveToNext returns false, and use closes the
     * cursor afterwards.
     */
    private fun tables(db: Database): List<String> =
        db.openHelper.readableDatabase.query("SELECT name FROM sqlite_master WHERE type = 'table'").use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }

    @Test
    fun newDatabaseOpensAtItsPathWithoutTheFtsTablesTheHostLacks() {
        // A locale is stored before the database is created, so the null check at the end shows
        // that creating a new database cleared it.
        preferences.userLocale.set("en_GB")
        val names = offMain {
            val db = open().getDatabase()
            (db.brandKeywordsDao().insertAdapter as MochaInsertionAdapter).insert(BrandKeywordEntity(0, "k1", "b1", "shoes"))
            tables(db)
        }
        assertTrue(File(path).exists())
        assertTrue(names.containsAll(listOf("brands", "quicklinks", "vibes_recent", "editcost")))
        // The host's SQLite has no FTS5, fts5vocab or spellfix1: those tables are skipped.
        assertFalse(names.contains("brands_fts"))
        assertFalse(names.contains("brands_spellfix"))
        // A new database starts without older stored state.
        assertNull(preferences.userLocale.get())
    }

    @Test
    fun version15DatabaseMigratesTo16() {
        SQLiteDatabase.openOrCreateDatabase(path, null).use { old ->
            for (statement in DatabaseOpenDelegate.CREATE_STATEMENTS) {
                // Removing the two quicklinks columns from every create statement gives the
                // version-15 quicklinks table. Statements without that text pass through
                // unchanged.
                old.execSQL(statement.replace(", `packageName` TEXT DEFAULT NULL, `fallbackUrl` TEXT DEFAULT NULL", ""))
            }
            old.execSQL("INSERT INTO quicklinks (uid, title, link) VALUES ('q1', 'Shop', 'https://shop.example')")
            // The stored user_version of 15 makes the provider run its upgrade to 16 when it opens
            // the file.
            old.version = 15
        }
        val columns = offMain {
            open().getDatabase().openHelper.readableDatabase.query("SELECT * FROM quicklinks").use { c ->
                assertEquals(1, c.count)
                c.columnNames.toList()
            }
        }
        assertTrue(columns.containsAll(listOf("packageName", "fallbackUrl")))
    }
}
