/*
 * Checks that KeyboardThemesRepository reads themes stored as JSON rows in the keyboard_themes
 * table, with a count limit and a lookup by uid. The rows are written and the repository is
 * queried on a single worker thread. Its get() rethrows any assertion failure from inside, so the
 * test fails on it.
 */
package com.qualeren.sdk.internal.repository.keyboardthemes

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.qualeren.sdk.internal.framework.di.TestFramework
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KeyboardThemesRepositoryTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Builds the stored JSON for one theme; only uid, the name derived from it and sorted_order
     * vary between rows.
     */
    private fun json(uid: String, order: Int) = """{"uid":"$uid","sorted_order":$order,"created_at":1,"name":"Theme $uid",""" +
        """"iconImageUrl":"i","previewImageUrl":"p","borderedPreviewImageUrl":"b","themeUrl":"t","version":"1","checksum":"c"}"""

    @Test
    fun syncedThemesAreReadFromMochaDbUpToTheLimitAndByUid() {
        val framework = TestFramework.install(app)
        // mocha.db is read off the main thread only, as the keyboard themes' callers do.
        java.util.concurrent.Executors.newSingleThreadExecutor().submit {
        val db = framework.databaseProxy.database.openHelper.writableDatabase
        db.execSQL("INSERT INTO keyboard_themes (uid, json) VALUES (?, ?)", arrayOf("a", json("a", 2)))
        db.execSQL("INSERT INTO keyboard_themes (uid, json) VALUES (?, ?)", arrayOf("b", json("b", 1)))
        val repository = KeyboardThemesRepository()

        // "a" comes before "b" even though its sorted_order is higher; with a limit of 1 only "a"
        // remains.
        assertEquals(listOf("a", "b"), repository.getAllKeyboardThemes(10).map { it.id })
        assertEquals(listOf("a"), repository.getAllKeyboardThemes(1).map { it.id })
        // The stored entity is mapped with toKeyboardTheme, whose name comes from the JSON's
        // "name" field.
        assertEquals("Theme b", repository.getKeyboardTheme("b")!!.toKeyboardTheme().name)
        // An unknown uid gives null rather than throwing.
        assertNull(repository.getKeyboardTheme("missing"))
        }.get()
    }
}
