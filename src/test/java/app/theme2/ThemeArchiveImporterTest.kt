/*
 * Builds a zip holding only KBThemes.json and imports it with ThemeArchiveImporter into an
 * in-memory Room ThemesDatabase. The first test reads the stored row back through
 * InstalledKeyboardTheme and checks the key colours set in the JSON, the default for a colour left
 * out, and that exactly one theme row exists. The second test expects a MochaSdkException for an
 * archive whose JSON array is empty.
 */
package app.theme2

import android.content.Context
import android.graphics.Color
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.qualeren.keyboard.framework.themes.internal.database.ThemesDatabase
import com.qualeren.sdk.KeyboardTheme
import com.qualeren.sdk.MochaSdkException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class ThemeArchiveImporterTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * In-memory, so every test instance starts from an empty database. Main-thread queries are
     * allowed because the DAO is called directly on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, ThemesDatabase::class.java).allowMainThreadQueries().build()
    private val importer = ThemeArchiveImporter(Moshi.Builder().build(), db)
    /**
     * Its id "ocean" is the same as the "id" in the archive JSON the tests write.
     */
    private val ocean = KeyboardTheme("ocean", 1, 0L, "Ocean", "4", "", KeyboardTheme.Urls("", "", "", ""))

    private fun archive(json: String): File {
        // The same cache file is reused; outputStream() truncates it, so each call holds only the
        // new JSON.
        val file = File(context.cacheDir, "ocean.zip")
        ZipOutputStream(file.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("KBThemes.json"))
            zip.write(json.toByteArray())
            zip.closeEntry()
        }
        return file
    }

    @Test
    fun downloadedThemeIsInstalledWithItsColours() {
        importer.importThemeArchive(ocean, archive("""[{"order":1,"id":"ocean","kb7_keyborders_bg_color":"#0000FF","kb8_keyborders_text_color":"#FFFFFF"}]"""))
        val theme = InstalledKeyboardTheme(context, db.themeDao().findById("ocean")!!)
        // The colour getters are read only after loadAttributes has run.
        theme.loadAttributes()
        assertEquals(Color.BLUE, theme.keyBackgroundColor)
        assertEquals(Color.WHITE, theme.keyTextColor)
        // A colour the archive leaves out is black; no wallpaper means the background colour.
        assertEquals(Color.BLACK, theme.toolbarColor)
        assertNull(theme.toolbarLogo)
        // One archive entry gives one stored theme, so the id list is exactly ["ocean"].
        assertEquals(listOf("ocean"), db.themeDao().getAll().map { it.id })
    }

    @Test(expected = MochaSdkException::class)
    fun archiveWithoutThemeConfigIsRefused() {
        // "[]" is valid JSON, but it has no theme entry for the importer to take.
        importer.importThemeArchive(ocean, archive("[]"))
    }
}
