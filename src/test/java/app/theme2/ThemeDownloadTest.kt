/*
 * Downloads a theme archive from a local ThemeArchiveServer with downloadThemeFile and checks what
 * happens to the file. The server starts when the test instance is created and closes in @After.
 * On a match, the collected progress ends at 1, the file imports and shows up by name, and the
 * server has recorded one download. With a checksum other than the archive's, the flow throws
 * MochaSdkException and the file is gone.
 */
package app.theme2

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.qualeren.keyboard.framework.themes.internal.database.ThemesDatabase
import com.qualeren.sdk.MochaSdkException
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.themes.ThemeArchiveServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ThemeDownloadTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = ThemeArchiveServer().start()

    @After
    fun stop() = server.close()

    @Test
    fun archiveFromTheThemeHostIsCheckedAndInstalled() = runBlocking {
        val forest = server.theme("forest")!!
        val file = File(context.cacheDir, "theme-forest")
        // toList collects the whole flow, so the download has finished before any assert runs.
        val progress = downloadThemeFile(forest.urls.theme, file, forest.checksum).toList()
        // 1 comes only after the checksum matched
        assertEquals(1f, progress.last())
        val db = Room.inMemoryDatabaseBuilder(context, ThemesDatabase::class.java).allowMainThreadQueries().build()
        ThemeArchiveImporter(Moshi.Builder().build(), db).importThemeArchive(forest, file)
        assertEquals("Forest", db.themeDao().findById("forest")!!.name)
        // The server's log shows the single request, keyed by theme id.
        assertEquals(listOf("forest"), server.downloads)
    }

    @Test
    fun archiveWithAnotherChecksumIsDeletedAndRefused() = runBlocking {
        val ocean = server.theme("ocean")!!
        val file = File(context.cacheDir, "theme-ocean")
        // runCatching catches what the flow throws during collection, so both the error type and
        // the file can be checked afterwards.
        val error = runCatching { downloadThemeFile(ocean.urls.theme, file, "0".repeat(32)).toList() }.exceptionOrNull()
        assertTrue(error is MochaSdkException)
        assertFalse(file.exists())
    }
}
