/*
 * Tests ThemesFragment hosted in a bare FragmentActivity against a local theme archive server.
 * Each test seeds the SDK's keyboard_themes table, shows the fragment and waits for its list. A
 * tap either installs the theme, selects it and opens the picker, or marks it Failed when the
 * archive's checksum does not match. JUnit makes a new test instance for each test, so each gets a
 * fresh server and downloads list, closed in stop().
 */
package com.calsara.keyboard.features.mainApp.themes.themes

import android.os.Looper
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.di3.ComponentHolder
import app.keyboard.theme.DownloadableKeyboardTheme
import app.themepicker.ThemePickerFragment
import com.calsara.keyboard.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.themes.ThemeArchiveServer
import java.util.concurrent.Executors
import com.qualeren.sdk.internal.di.ComponentHolder as SdkGraphs

@RunWith(RobolectricTestRunner::class)
class ThemesFragmentTest {
    private val server = ThemeArchiveServer().start()
    /**
     * The app graph's theme repository, used to check installed themes, the selected theme and its
     * saved preference.
     */
    private val repository = ComponentHolder.instance.themeRepository()

    @After
    fun stop() = server.close()

    /** The SDK's synced theme list (mocha.db) names the archive server's themes, with their archives' md5s or others. */
    private fun syncThemes(vararg ids: String, checksum: (String) -> String = { server.theme(it)!!.checksum }) {
        Executors.newSingleThreadExecutor().submit {
            val db = SdkGraphs.framework.databaseProxy.database.openHelper.writableDatabase
            // The started SDK (and its mocha.db) is kept from one test to the next.
            db.execSQL("DELETE FROM keyboard_themes")
            ids.map { server.theme(it)!! }.forEach { t ->
                val json = """{"uid":"${t.id}","sorted_order":${t.sortOrder},"created_at":1,"name":"${t.name}",""" +
                    """"iconImageUrl":"${t.urls.iconImage}","previewImageUrl":"${t.urls.previewImage}",""" +
                    """"borderedPreviewImageUrl":"${t.urls.borderedPreviewImage}","themeUrl":"${t.urls.theme}",""" +
                    """"version":"4","checksum":"${checksum(t.id)}"}"""
                db.execSQL("INSERT INTO keyboard_themes (uid, json) VALUES (?, ?)", arrayOf(t.id, json))
            }
        }.get()
    }

    /**
     * Polls every 10 ms for up to 10 seconds, draining the main looper between tries. On timeout,
     * check throws IllegalStateException naming what was awaited.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Only the theme rows, skipping header items.
     */
    private fun ThemesFragment.rows() = themesAdapter.items.filterIsInstance<ThemeListItem>()

    /**
     * Scrolls the theme's row into view and idles so it is bound before the click. The id must be
     * listed, since a missing one gives position -1.
     */
    private fun ThemesFragment.click(id: String) {
        val list = view as RecyclerView
        val position = themesAdapter.items.indexOfFirst { it is ThemeListItem && it.theme.id == id }
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * commitNow attaches the fragment synchronously, so its view exists when this returns.
     */
    private fun showThemes(): ThemesFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ThemesFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun themesShowAndATapAppliesOneOrDownloadsItFromTheArchiveServer() {
        syncThemes("ocean", "forest")
        val fragment = showThemes()

        // Nothing is installed: the title, then the themes to download.
        waitFor("the themes") { fragment.rows().size == 2 }
        assertTrue(fragment.themesAdapter.items.first() is HeaderItem)
        assertEquals(listOf("ocean", "forest"), fragment.rows().map { it.theme.id })
        // With nothing installed, every row is a downloadable theme in the NotDownloaded state.
        assertTrue(fragment.rows().all { it.theme is DownloadableKeyboardTheme && it.state == NotDownloaded.INSTANCE })

        // A tap downloads the theme from the archive server and installs it; the picker opens on it
        // and applies it to the keyboard.
        fragment.click("forest")
        waitFor("the picker") { fragment.childFragmentManager.fragments.any { it is ThemePickerFragment } }
        // Only forest has been fetched from the server so far.
        assertEquals(listOf("forest"), server.downloads)
        assertEquals("Forest", repository.database.themeDao().findById("forest")!!.name)
        waitFor("the applied theme") { repository.getSelectedTheme().themeId == "forest" }
        // The selection is also saved in preferences under "selected-theme".
        assertEquals("forest", repository.preferences.preferences.getString("selected-theme", null))
        val forest = fragment.rows().first { it.theme.id == "forest" }
        // The tapped theme's row shows the Selected state.
        assertEquals(Selected.INSTANCE, forest.state)

        // The picker closes with its button.
        val picker = fragment.childFragmentManager.fragments.first { it is ThemePickerFragment } as ThemePickerFragment
        // The close button removes the picker from the fragment's children once the looper is
        // drained.
        picker.requireView().findViewById<Button>(R.id.close_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragment.childFragmentManager.fragments.none { it is ThemePickerFragment })

        // Ocean downloads in turn and takes the checkmark from forest.
        fragment.click("ocean")
        waitFor("ocean applied") { repository.getSelectedTheme().themeId == "ocean" }
        assertEquals(listOf("forest", "ocean"), server.downloads)
        // The forest row taken earlier is the same object, and its state changes in place from
        // Selected to Downloaded.
        assertEquals(Downloaded.INSTANCE, forest.state)
        assertEquals(Selected.INSTANCE, fragment.rows().first { it.theme.id == "ocean" }.state)
    }

    @Test
    fun anArchiveThatFailsItsChecksumLeavesTheThemeUninstalledAndTappableAgain() {
        // Every seeded checksum differs from the archive's own, so verification fails after the
        // download.
        syncThemes("ocean") { "0".repeat(32) }
        val fragment = showThemes()
        waitFor("the themes") { fragment.rows().size == 1 }

        fragment.click("ocean")
        val ocean = fragment.rows().single()
        waitFor("the failure") { ocean.state == Failed.INSTANCE }
        assertEquals(listOf("ocean"), server.downloads)
        // The failed archive leaves no installed theme, no picker and no saved selection.
        assertTrue(repository.database.themeDao().findById("ocean") == null)
        assertTrue(fragment.childFragmentManager.fragments.none { it is ThemePickerFragment })
        assertEquals(null, repository.preferences.preferences.getString("selected-theme", null))

        // The failed theme is no longer pending: a tap downloads it again.
        fragment.click("ocean")
        // A second request reaching the server shows the failed theme can be tapped again, and it
        // fails the same way.
        waitFor("the second failure") { server.downloads.size == 2 && ocean.state == Failed.INSTANCE }
    }
}
