/*
 * Checks that SnowballStemmerSelector picks a stemmer from the language of the device locale,
 * using English for a language it lacks. Also checks that FtsSchemaBuilder emits the SQL for an
 * external-content fts5 table kept in step with its source table by triggers, plus a spellfix1
 * table.
 */
package com.qualeren.sdk.internal

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.qualeren.sdk.internal.framework.database.sql.FtsSchemaBuilder
import com.qualeren.sdk.internal.framework.database.sql.FtsTable
import com.qualeren.sdk.internal.framework.database.stemming.SnowballStemmerSelector
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class FtsSchemaTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    @Config(qualifiers = "fr")
    fun stemmerFollowsTheLocaleLanguage() {
        assertEquals("snowball french", SnowballStemmerSelector(context).selectStemmer())
    }

    @Test
    @Config(qualifiers = "ja")
    fun unknownLanguageFallsBackToEnglish() {
        assertEquals("snowball english", SnowballStemmerSelector(context).selectStemmer())
    }

    @Test
    fun statementsIndexTheContentTableThroughTriggers() {
        // The host SQLite has no fts5 module, so the statements are checked as text.
        val s = FtsSchemaBuilder.buildFtsStatements(FtsTable("brands", "snowball english", arrayOf("title", "keywords")))
        // Only statements 0, 1, 3 and 6 of the seven are checked; statement 6 is the spellfix
        // table.
        assertEquals(7, s.size)
        // content='brands' makes the fts table index rows of brands without storing its own copy
        // of the text. prefix='3 4 5' adds prefix indexes for 3-, 4- and 5-character prefixes.
        assertEquals("CREATE VIRTUAL TABLE IF NOT EXISTS brands_fts USING fts5(title, keywords, content='brands', " +
            "content_rowid='rowid', tokenize='snowball english', prefix='3 4 5')", s[0])
        assertEquals("CREATE TRIGGER brands_ai AFTER INSERT ON brands BEGIN INSERT INTO brands_fts (rowid, title, keywords) " +
            "VALUES (new.rowid, new.title, new.keywords); END;", s[1])
        // An external-content fts5 table learns of a deletion through an insert of the special
        // 'delete' command carrying the old values.
        assertEquals("CREATE TRIGGER brands_ad AFTER DELETE ON brands BEGIN INSERT INTO brands_fts (brands_fts, rowid, title, keywords) " +
            "VALUES ('delete', old.rowid, old.title, old.keywords); END;", s[3])
        // spellfix1 is an SQLite extension for fuzzy word matching; edit_cost_table names the
        // table that holds its edit costs.
        assertEquals("CREATE VIRTUAL TABLE IF NOT EXISTS brands_spellfix USING spellfix1(edit_cost_table=editcost)", s[6])
    }
}
