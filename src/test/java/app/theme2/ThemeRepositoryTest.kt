/*
 * Uses the ThemeRepository from the root component in ComponentHolder. It imports an archive into
 * that repository's own database and marks the theme as chosen under the "selected-theme"
 * preference. It then checks three things: getSelectedTheme returns the theme, KeyboardBackground
 * takes its key colour, and selectTheme calls each added listener once while keeping the same
 * theme object selected.
 */
package app.theme2

import android.content.Context
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import app.di3.ComponentHolder
import app.keyboard.KeyboardBackground
import com.qualeren.sdk.KeyboardTheme
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class ThemeRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun savedInstalledThemeIsSelectedAndAChoiceReachesTheListeners() {
        // The program's start built the root graph; its repository reads the graph's themes.db.
        val repository = ComponentHolder.instance.themeRepositoryProvider.get() as ThemeRepository
        val file = File(context.cacheDir, "ocean.zip")
        ZipOutputStream(file.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("KBThemes.json"))
            zip.write("""[{"order":1,"id":"ocean","kb7_keyborders_bg_color":"#0000FF"}]""".toByteArray())
            zip.closeEntry()
        }
        val ocean = KeyboardTheme("ocean", 1, 0L, "Ocean", "4", "", KeyboardTheme.Urls("", "", "", ""))
        ThemeArchiveImporter(Moshi.Builder().build(), repository.database).importThemeArchive(ocean, file)
        // commit() writes synchronously, so getSelectedTheme on the next lines reads "ocean".
        repository.preferences.preferences.edit().putString("selected-theme", "ocean").commit()

        val selected = repository.getSelectedTheme()
        assertEquals("ocean", selected.themeId)
        // The archive's "#0000FF" key background reaches KeyboardBackground's style as Color.BLUE.
        assertEquals(Color.BLUE, KeyboardBackground(repository, null, context).style.keyBackgroundColor)

        var heard = 0
        repository.listeners.add { heard++ }
        repository.selectTheme(selected, true)
        // One selectTheme call gives exactly one listener call.
        assertEquals(1, heard)
        // assertSame checks identity, not equality: the object passed to selectTheme is the one
        // kept as selected.
        assertSame(selected, repository.getSelectedTheme())
        assertTrue(repository.isSelectedTheme(selected))
    }
}
